"""/data/quests.dat: short quest count; each quest: short reward gold, byte task count, then each
task in Task.readFrom's layout (byte type; 1 collect and 2 kill: short id, short required;
3 deliver: UTF text, UTF label, short target NPC, short message id; 4 read a page: UTF text,
short x, 4 shorts bounds, short y)."""
import struct
from gen import utf, write

quests = [
    (100, [struct.pack('>bhh', 1, 1, 3),            # bring 3 of item 1
           struct.pack('>bhh', 2, 1, 2)]),          # beat monster 1 twice
    (50, [struct.pack('>b', 3) + utf('送信') + utf('把信交给铁匠') + struct.pack('>hh', 2, 1),
          struct.pack('>b', 4) + utf('旧书页：勇者从东方来。') + struct.pack('>6h', 40, 32, 32, 16, 16, 40)]),
]
out = struct.pack('>h', len(quests))
for reward, tasks in quests:
    out += struct.pack('>hb', reward, len(tasks)) + b''.join(tasks)
write('/data/quests.dat', out)
