"""The UI box animation and the placeholder UI images of the start and the profession choice."""
from gen import anim, png

# /ui/box.ui sequences: 0 battle portrait panel (parts: gauge, head, name), 2 battle menu,
# 6 pointer, 10 screen panel (parts: panel, inner column), 37 pick-up button, 53 soft-key button.
anim('/ui/box.ui', {
    0: [(1, [(0, 0, 80, 10, 52, 15), (0, 0, 40, 40, 6, 13), (0, 0, 38, 13, 52, 33)])],
    2: [(1, [(0, 0, 156, 30, -78, -80)])],
    6: [(3, [(0, 0, 8, 8, -4, -10)]), (3, [(0, 0, 8, 8, -4, -8)])],
    10: [(1, [(0, 0, 220, 280, -110, -140), (0, 0, 200, 240, -100, -120)])],
    37: [(1, [(0, 0, 40, 18, 0, 0)])],
    53: [(1, [(0, 0, 40, 18, 0, 0)])],
})
png('/ui/box.png', 220, 280, 0x6A4A2A)
png('/ui/frame.png', 21, 20, 0xC8A050)
png('/ui/11.png', 90, 28, 0xB03030)
png('/ui/select.png', 40, 14, 0xF0E060)
png('/ui/zyIcon.png', 56 * 6, 16, 0x40A0E0)
png('/effect/guang.png', 80, 80, 0x303070)
# Item2's digit strips (ten digits across) and the 16x16 icon frames.
png('/ui/num3.png', 110, 12, 0xF0F0F0)
png('/ui/shuzi3.png', 110, 12, 0xF0D040)
png('/ui/num4.png', 70, 8, 0xE0E0E0)
png('/ui/icon.png', 160, 32, 0x50A050)
