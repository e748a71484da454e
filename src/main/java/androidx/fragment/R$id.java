/*
 * Groups three fixed integer identifiers as static constants.
 */
package androidx.fragment;

public final class R$id {
    public static final int fragment_container_view_tag = 2131296714;
    public static final int special_effects_controller_view_tag = 2131297199;
    public static final int visible_removing_fragment_view_tag = 2131297414;

    /**
     * Private, so the class cannot be instantiated from outside.
     */
    private R$id() {
    }
}
