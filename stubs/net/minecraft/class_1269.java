// Stand-in for Minecraft's ActionResult.
package net.minecraft;

public enum class_1269 {
    SUCCESS, PASS, FAIL;

    public boolean method_23665() {
        // Only SUCCESS counts here; in Minecraft the consume results count as accepted too, and
        // this stub has none.
        return this == SUCCESS;
    }
}
