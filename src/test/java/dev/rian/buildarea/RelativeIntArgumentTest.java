/*
 * Tests the parser for integer coordinates that may be relative with "~". It covers "~" alone, "~"
 * with an offset resolved against a base, plain numbers that ignore the base, stopping at a space,
 * and rejecting letters.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import org.junit.jupiter.api.Test;

class RelativeIntArgumentTest {
    private static RelativeIntArgument.Value parse(String s) throws CommandSyntaxException {
        return new RelativeIntArgument().parse(new StringReader(s));
    }

    @Test
    void parsesRelativeAndAbsoluteCoordinates() throws CommandSyntaxException {
        assertEquals(new RelativeIntArgument.Value(0, true), parse("~"));
        // "~-3" adds -3 to the base 100, giving 97. A plain "12" ignores the base.
        assertEquals(97, parse("~-3").resolve(100));
        assertEquals(12, parse("12").resolve(100));
        StringReader reader = new StringReader("~ 5");
        assertEquals(new RelativeIntArgument.Value(0, true), new RelativeIntArgument().parse(reader));
        // The parser stops before the space, leaving " 5" for the next argument.
        assertEquals(" 5", reader.getRemaining());
    }

    @Test
    void badInputThrows() {
        // "abc" is neither a number nor "~", so parsing fails.
        assertThrows(CommandSyntaxException.class, () -> parse("abc"));
    }
}
