package unnamed;

/** A card of the book: its page's text in a panel, outlined while it is the current card. */
public final class CardSlot extends Target {
   private final Page page;
   private final int margin;
   private final int number;

   /** Half the owner's panel less the spread's gaps; the text sits margin inside. */
   public CardSlot(Target owner, Page page, int margin, int index) {
      this.page = page;
      this.margin = margin;
      number = index + 1;
      setBounds(owner.x + 5, owner.y, owner.width - 10, (owner.height - 60) / 2);
   }

   public final Page getPage() {
      return page;
   }

   public final void draw(Painter p) {
      ColorPalette.drawFrame(p, x, y, width, height);
      if (active) {
         p.setColor(0xFFFF00);
         p.drawRect(x + 1, y + 1, width - 3, height - 3);
      }
      ColorPalette.drawNumberWidth(p, Item2.numberImage, number, x + width - margin, y + margin, 24);
      p.drawSlot(page.slot, x + margin, y + margin + 14, width - 2 * margin, height - 2 * margin - 14 - Util.lineHeight);
      if (page.showPopup) {
         p.drawString("4键看全文", x + width - margin, y + height - margin, 40, 0xFFFF00);
      }
   }
}
