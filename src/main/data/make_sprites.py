"""/data/sprites.dat, the sprite library, with its animations and placeholder images.

Layout: short sprites, short images, sprites x (short offset, short length), then each record:
byte category, short animation file, short image id, byte layer, 9 property bytes, boolean and 8
bounds bytes, byte state, byte behavior, boolean movable.
"""
import struct
from gen import anim, png, write

# Animation 1: a portrait; sequence 0 idle, 8 selected (bobbing).
anim('/sprite/1.ani', {0: [(1, [(0, 0, 32, 40, -16, -40)])],
                       8: [(4, [(0, 0, 32, 40, -16, -44)]), (4, [(0, 0, 32, 40, -16, -40)])]})

# Animation 2: a walker 16x24 standing on its origin; sequences 0-3 stand facing down, up, left,
# right, 4-7 walk that way.
part = (0, 0, 16, 24, -8, -24)
anim('/sprite/2.ani', dict([(d, [(1, [part])]) for d in range(4)] +
                           [(4 + d, [(3, [part]), (3, [part[:5] + (-25,)])]) for d in range(4)]))

# (category, animation, image, layer, properties, bounds or None, state, behavior, movable)
# Records 0-5: the heroes of the six professions, 6-8: NPCs, 9-14: the portraits.
records = []
colours = [0xD04040, 0x40B040, 0x4060D0, 0xD0B040, 0xA040C0, 0x40C0C0]
for i in range(9):
    records.append((2, 2, i, 1, [0] * 9, None, 0, 0, i < 6))
    png('/sprite/%d.png' % i, 16, 24, (colours + [0xF08020, 0xF0F0F0, 0x806040])[i])
for i in range(9, 15):
    records.append((1, 1, i, 0, [0] * 9, None, 0, 0, False))
for i, c in enumerate(colours):
    png('/sprite/%d.png' % (9 + i), 32, 40, c)

body = b''
index = b''
for r in records:
    rec = struct.pack('>bhhb', r[0], r[1], r[2], r[3]) + bytes(r[4])
    rec += struct.pack('>?', r[5] is not None) + (bytes(b & 255 for b in r[5]) if r[5] else b'')
    rec += struct.pack('>bb?', r[6], r[7], r[8])
    index += struct.pack('>hh', len(body), len(rec))
    body += rec
write('/data/sprites.dat', struct.pack('>hh', len(records), max(r[2] for r in records) + 1) + index + body)
