"""Helpers for the data scripts: placeholder PNGs, animation files and big-endian records.

Run each make_*.py from this folder; they write into ../resources.
"""
import os
import struct
import zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'resources')


def path(name):
    p = os.path.join(OUT, name.lstrip('/'))
    os.makedirs(os.path.dirname(p), exist_ok=True)
    return p


def png(name, w, h, rgb):
    """A w x h placeholder of one flat colour."""
    def chunk(kind, data):
        c = kind + data
        return struct.pack('>I', len(data)) + c + struct.pack('>I', zlib.crc32(c) & 0xffffffff)
    row = b'\0' + bytes(((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255)) * w
    data = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(row * h)) + chunk(b'IEND', b''))
    open(path(name), 'wb').write(data)


def anim(name, sequences):
    """sequences: {number: [(ticks, [(sx, sy, w, h, dx, dy), ...]), ...]}; missing numbers are empty."""
    out = struct.pack('>h', max(sequences) + 1)
    for s in range(max(sequences) + 1):
        frames = sequences.get(s, [])
        out += struct.pack('>b', len(frames))
        for ticks, parts in frames:
            out += struct.pack('>bb', ticks, len(parts))
            for part in parts:
                out += struct.pack('>6h', *part)
    open(path(name), 'wb').write(out)


def utf(s):
    b = s.encode('utf-8')
    return struct.pack('>H', len(b)) + b


def write(name, data):
    open(path(name), 'wb').write(data)
