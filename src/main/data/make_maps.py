"""The tiles (/data/tiles.dat), the maps (/map/map.dat), the levels (/data/levels.dat), the world
map animations and the placeholder images of the map screens.

tiles.dat (FrameTable): short n, n x {byte kind (0 floor, 1 blocked, 2 exit), short w, short h,
short subtype (the id the map cells use), short image id (/map/<id>.png), short frame}.
map.dat: per map a short length, then byte w, byte h, w*h cell bytes, short gold, byte n and n
shorts of monster ids, byte group, byte min level, byte max level, byte NPCs and per NPC
{short id, short sprite record, short tile x, short tile y}.
levels.dat: short n, n x {byte marker, byte stage type, short start x, short start y (pixels),
short map, byte paths and per path {byte level, byte path animation}}.
"""
import struct
from gen import anim, png, write

T = 16
tiles = [(0, 0x4C8C3C), (1, 0x707070), (2, 0xE0A020), (0, 0xC8B078), (1, 0x6A4028)]
write('/data/tiles.dat', struct.pack('>h', len(tiles)) +
      b''.join(struct.pack('>bhhhhh', k, T, T, i, i, 0) for i, (k, c) in enumerate(tiles)))
for i, (k, c) in enumerate(tiles):
    png('/map/%d.png' % i, T, T, c)


def grid(floor, wall, walls, exits, w=24, h=26):
    g = [[wall if x in (0, w - 1) or y in (0, h - 1) else floor for x in range(w)] for y in range(h)]
    for x0, y0, x1, y1 in walls:
        for y in range(y0, y1 + 1):
            g[y][x0:x1 + 1] = [wall] * (x1 - x0 + 1)
    for x, y in exits:
        g[y][x] = 2
    return struct.pack('>bb', w, h) + bytes(sum(g, []))


def spawn(gold, ids, group, lo, hi, npcs):
    return (struct.pack('>hb', gold, len(ids)) + b''.join(struct.pack('>h', i) for i in ids) +
            struct.pack('>bbbb', group, lo, hi, len(npcs)) + b''.join(struct.pack('>4h', *n) for n in npcs))


maps = [grid(0, 1, [(1, 14, 14, 14)], [(23, 5), (23, 6), (23, 7)]) + spawn(50, [1, 2, 3], 1, 1, 5, [(1, 6, 8, 4), (2, 7, 14, 4)]),
        grid(3, 4, [(8, 6, 9, 18)], [(0, 11), (0, 12), (0, 13)]) + spawn(0, [], 0, 0, 0, []),
        grid(0, 4, [(5, 10, 18, 10)], [(10, 25), (11, 25), (12, 25)]) + spawn(0, [], 0, 0, 0, [(3, 8, 6, 5)])]
write('/map/map.dat', b''.join(struct.pack('>h', len(m)) + m for m in maps))

# Level i opens map i; its marker is mapSelect sequence i; the path from i to j is mapWay i*3+j.
starts = [(4, 8), (2, 12), (12, 22)]
pos = [(-60, 80), (50, -60), (70, 60)]
levels = struct.pack('>h', 3)
for i, (x, y) in enumerate(starts):
    paths = [j for j in range(3) if j != i]
    levels += struct.pack('>bbhhhb', i, 0, x * T + T // 2, (y + 1) * T, i, len(paths))
    levels += b''.join(struct.pack('>bb', j, i * 3 + j) for j in paths)
write('/data/levels.dat', levels)

anim('/ui/mapSelect.ui', {i: [(5, [(0, 0, 12, 12, x - 6, y - 6)]), (5, [(0, 0, 16, 16, x - 8, y - 8)])]
                          for i, (x, y) in enumerate(pos)})
anim('/ui/mapWay.ui', {i * 3 + j: [(3, [(0, 0, 4, 4, a[0] + (b[0] - a[0]) * d // 6 - 2, a[1] + (b[1] - a[1]) * d // 6 - 2)
                                        for d in range(f + 1)]) for f in range(7)]
                       for i, a in enumerate(pos) for j, b in enumerate(pos) if i != j})
png('/ui/wrodMap.png', 240, 320, 0x305878)
png('/ui/mapSelect.png', 16, 16, 0xF04040)
# The map's status icons (frames 21x20), soft-key button and its three words (rows).
png('/ui/fastIcon.png', 105, 20, 0x60C0F0)
png('/ui/mmButton.png', 48, 20, 0x8A5A2A)
png('/ui/mmWord.png', 32, 36, 0xF0E0B0)
# The update notice: a panel growing over three frames.
anim('/ui/updatedoc.ui', {0: [(8, [(0, 0, 120 + 20 * f, 80 + 10 * f, -60 - 10 * f, -40 - 5 * f)]) for f in range(3)]})
png('/ui/updatedoc.png', 160, 100, 0xE8E0C8)
