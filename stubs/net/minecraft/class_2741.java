// Stand-in for Minecraft's Properties: the sixteen properties the mod compares, with simple values where no stand-in block uses one.
package net.minecraft;

public class class_2741 {
    /** Values of the properties whose game enums are not stood in for. */
    public enum Half { BOTTOM, TOP }

    /**
     * Minecraft's SlabType lists TOP, BOTTOM, DOUBLE.
     */
    public enum SlabType { BOTTOM, TOP, DOUBLE }

    public enum Mount { FLOOR, WALL, CEILING }

    public enum Hinge { LEFT, RIGHT }

    public static final class_2754<class_2350.class_2351> field_12496 = new class_2754<>("axis", class_2350.class_2351.values());
    public static final class_2754<class_2350.class_2351> field_12529 =
            new class_2754<>("axis", class_2350.class_2351.field_11048, class_2350.class_2351.field_11051);
    public static final class_2753 field_12525 = new class_2753("facing", class_2350.field_11043, class_2350.field_11034,
            class_2350.field_11035, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033);
    public static final class_2753 field_12481 = new class_2753("facing", class_2350.field_11043, class_2350.field_11035,
            class_2350.field_11039, class_2350.field_11034);
    public static final class_2754<Half> field_12518 = new class_2754<>("half", Half.values());
    public static final class_2754<SlabType> field_12485 = new class_2754<>("type", SlabType.values());
    public static final class_2754<Mount> field_12555 = new class_2754<>("face", Mount.values());
    public static final class_2758 field_12532 = new class_2758("rotation", 0, 15);
    public static final class_2754<Hinge> field_12520 = new class_2754<>("hinge", Hinge.values());
    public static final class_2746 field_16561 = new class_2746("hanging");
    /**
     * These two list lower before upper and foot before head, the reverse of Minecraft's enums,
     * whose order its properties keep.
     */
    public static final class_2754<class_2756> field_12533 = new class_2754<>("half", class_2756.field_12607, class_2756.field_12609);
    public static final class_2754<class_2742> field_12483 = new class_2754<>("part", class_2742.field_12557, class_2742.field_12560);
    public static final class_2758 field_27220 = new class_2758("candles", 1, 4);
    public static final class_2758 field_12543 = new class_2758("pickles", 1, 4);
    public static final class_2758 field_12509 = new class_2758("eggs", 1, 4);
    public static final class_2758 field_12536 = new class_2758("layers", 1, 8);
}
