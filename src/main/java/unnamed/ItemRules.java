package unnamed;

/** The rules items follow; Item2 keeps a reference. */
public final class ItemRules {
}
