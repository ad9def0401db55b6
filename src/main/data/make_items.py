"""/data/items.dat, the item definitions, and the market's gold icon.

Layout: short count, then each item: short id, UTF name, short icon frame (from 1), byte type,
byte flags (bit 1: discarding asks first), byte extraFlags, byte maxStack (0: not stackable),
short stock, int value. Ids 1 to 3 are the battle rewards.
"""
import struct
from gen import png, utf, write

ITEMS = [  # id, name, icon, type, flags, extraFlags, maxStack, stock, value
    (1, '药水', 1, 1, 0, 0, 20, 50, 12),
    (2, '铁剑', 2, 2, 1, 0, 0, 0, 30),
    (3, '皮甲', 3, 3, 1, 0, 0, 0, 25),
    (4, '矿石', 4, 0, 0, 0, 10, 0, 5),
    (5, '宝石', 5, 0, 1, 0, 0, 0, 100),
]
write('/data/items.dat', struct.pack('>h', len(ITEMS)) + b''.join(
    struct.pack('>h', i[0]) + utf(i[1]) + struct.pack('>h4bhi', *i[2:]) for i in ITEMS))
png('/ui/gold.png', 12, 12, 0xF0C020)
