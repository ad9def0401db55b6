package unnamed;

public final class NpcDialog extends BaseScreen {
   public NpcDialog(int id) {
   }
}
