"""/data/battle.dat (skills, battle items, hero and monster kinds; layout in UnitData and Skill)
and the battle's placeholder images."""
import struct
from gen import anim, png, utf, write

# Effects: Unit.readFrom (range, icon level, state, x, y, max stacks, visible, delay, duration),
# then rounds, power, type (1 poison, 2 attack, 3 defence, 8 mask), flags (1 no magic, 2 no
# melee, 4 stunned), animation.
def eff(rng, icon, stacks, visible, duration, rounds, power, kind, flags, ani=0):
    return struct.pack('>hhbiib?hh', rng, icon, 0, 0, 0, stacks, visible, 6, duration) + \
        struct.pack('>bhbbb', rounds, power, kind, flags, ani)

POISON = eff(1, 1, 3, False, 0, 3, 4, 1, 0, 1)
MIGHT = eff(2, 2, 0, False, 10, 3, 6, 2, 0)
SHIELD = eff(3, 3, 2, True, 0, 3, 5, 3, 0)
SEAL = eff(4, 4, 0, False, 0, 2, 0, 0, 1)
STUN = eff(5, 5, 0, False, 0, 1, 0, 0, 4)
WARD = eff(6, 6, 0, False, 0, 3, 5, 8, 0, 1)

# id, name, icon, kind, target type, target mode, magic, melee, power, cost, cure, animation, effects
skills = [
    (1, '攻击', 7, 0, 1, 1, 0, 1, 8, 0, 0, 0, []),
    (2, '火球', 8, 0, 1, 2, 1, 0, 6, 10, 0, 1, []),
    (3, '毒刃', 1, 0, 1, 1, 0, 1, 4, 5, 0, 0, [POISON]),
    (4, '鼓舞', 2, 0, 6, 1, 0, 0, 0, 8, 0, 0, [MIGHT, SHIELD]),
    (5, '治疗', 9, 0, 6, 1, 1, 0, -30, 8, 5, 0, [WARD]),
    (6, '封印', 4, 0, 1, 3, 1, 0, 2, 10, 0, 0, [SEAL, STUN]),
    (7, '召唤', 10, -1, 0, 1, 1, 0, 1, 20, 0, 0, []),
    (8, '药水', 9, 0, 6, 1, 0, 0, -40, 0, 0, 0, []),
]
out = struct.pack('>b', len(skills))
for s in skills:
    out += struct.pack('>h', s[0]) + utf(s[1]) + struct.pack('>bbbbbbhhbhb', *s[2:12], len(s[12]))
    out += b''.join(s[12])
# id, name, icon, type, skill, count
items = [(1, '药水', 9, 0, 8, 2)]
out += struct.pack('>b', len(items))
for i in items:
    out += struct.pack('>h', i[0]) + utf(i[1]) + struct.pack('>bbbb', *i[2:])
# id, hp, power, power type, attack, defence, name id, portrait, attack skill, skills, items
units = [
    (9, 120, 30, 0, 10, 4, 9, 1, 1, [3, 4, 6], [1]),
    (10, 80, 60, 1, 6, 2, 10, 2, 1, [2, 5, 6], [1]),
    (11, 90, 50, 1, 6, 3, 11, 3, 1, [5, 4, 6], [1]),
    (12, 100, 40, 2, 9, 3, 12, 4, 1, [3, 6, 2], [1]),
    (13, 85, 60, 1, 7, 2, 13, 5, 1, [2, 7, 6], [1]),
    (14, 130, 30, 0, 9, 6, 14, 6, 1, [4, 3, 5], [1]),
    (1, 40, 0, 0, 4, 1, 1, 7, 1, [], []),
    (2, 55, 10, 0, 6, 2, 2, 8, 1, [3], []),
    (3, 45, 30, 1, 5, 1, 3, 9, 1, [2, 6], []),
]
out += struct.pack('>b', len(units))
for u in units:
    out += struct.pack('>hhhbhhhbb', *u[:9])
    out += struct.pack('>b', len(u[9])) + bytes(u[9]) + struct.pack('>b', len(u[10])) + bytes(u[10])
write('/data/battle.dat', out)

png('/ui/lv.png', 14, 9, 0xE0C040)
png('/ui/rtiao.png', 80, 10, 0xD03030)
png('/ui/btiao.png', 80, 10, 0x3060D0)
png('/ui/ytiao.png', 80, 10, 0xE0D030)
png('/ui/name.png', 38 * 9, 13, 0xD0D0D0)
png('/ui/figMenu.png', 22 * 6, 22, 0xE08030)
png('/ui/headFrame.png', 48, 55, 0x806040)
png('/ui/longHead.png', 40, 70, 0x6080A0)
png('/ui/head.png', 40 * 9, 40, 0xC06090)
png('/effect/1.png', 32, 32, 0xFF8000)
anim('/effect/1.ani', {0: [(3, [(0, 0, w, w, -w // 2, -w // 2)]) for w in (12, 22, 32)]})
