"""The update notice popup (/ui/updatedoc.ui: sequence 0 of four frames, 10 ticks each) and its image."""
from gen import anim, png

anim('/ui/updatedoc.ui', {0: [(10, [(0, 0, 160, 120, -80, -60)])] * 4})
png('/ui/updatedoc.png', 160, 120, 0x2A6A8A)
