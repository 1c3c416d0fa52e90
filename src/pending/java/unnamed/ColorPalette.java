/*
 * Builds a fixed set of packed color values once, when the class is first initialized. Each base
 * color comes from Colors.of applied to a 32-bit value held in a long. Lighter or darker tones
 * come from ColorOps.shade with a fraction between 0 and 1. Other code reads only the public
 * static final fields.
 */
package unnamed;

public abstract class ColorPalette {
    public static final long colorAqua;
    public static final long colorBlue;
    public static final long colorBlueGray;
    public static final long colorCyan;
    public static final long colorGreen;
    public static final long colorGrayLight;
    public static final long colorGrayLighter;
    public static final long colorIndigo;
    public static final long colorOrange;
    public static final long colorOrangeShade15;
    public static final long colorOrangeShade35;
    public static final long colorRed;
    public static final long colorSilver;
    public static final long colorSlate;
    public static final long colorTeal;
    public static final long colorTealAccent;
    public static final long colorTealDark;
    public static final long colorTealShade50;
    public static final long colorWhite;
    public static final long colorWhiteShade25;
    public static final long colorWhiteShade65;
    public static final long colorYellow;

    static {
        Colors.of(4278190080L);
        colorWhite = Colors.of(4294967295L);
        // Shades are derived from the colorWhite field, so colorWhite has to be assigned above
        // this line; reading a blank static final before its assignment does not compile.
        colorWhiteShade25 = ColorOps.shade(colorWhite, 0.25f);
        ColorOps.shade(colorWhite, 0.55f);
        colorWhiteShade65 = ColorOps.shade(colorWhite, 0.65f);
        colorRed = Colors.of(4294901760L);
        Colors.of(4294945280L);
        colorBlueGray = Colors.of(4294216198L);
        Colors.of(4294924066L);
        ColorOps.shade(colorBlueGray, 0.5f);
        ColorOps.shade(Colors.of(4293321962L), 0.48f);
        // Each gray tone calls Colors.of again on the same input instead of reusing one value, and
        // only the fraction passed to shade differs between the tones.
        colorGrayLight = ColorOps.shade(Colors.of(4293321962L), 0.5f);
        ColorOps.shade(Colors.of(4293321962L), 0.6f);
        colorGrayLighter = ColorOps.shade(Colors.of(4293321962L), 0.85f);
        Colors.of(4290624957L);
        colorOrange = Colors.of(4294430248L);
        ColorOps.shade(colorOrange, 0.5f);
        // colorOrangeShade15 and colorOrangeShade35 use fractions 0.15 and 0.35 of the same base
        // that colorOrange holds, so changing colorOrange's input moves both shades with it.
        colorOrangeShade15 = ColorOps.shade(colorOrange, 0.15f);
        ColorOps.shade(colorOrange, 0.25f);
        colorOrangeShade35 = ColorOps.shade(colorOrange, 0.35f);
        colorTeal = Colors.of(4280796312L);
        colorTealShade50 = ColorOps.shade(colorTeal, 0.5f);
        ColorOps.shade(colorTeal, 0.39f);
        colorGreen = Colors.of(4279512877L);
        colorYellow = Colors.of(4294944000L);
        // colorTealDark and colorTealAccent are built from the same input as colorTeal with no
        // shade applied, so all three hold whatever Colors.of returns for that value.
        colorTealDark = Colors.of(4280796312L);
        colorSlate = Colors.of(4282212702L);
        colorSilver = Colors.of(4290493371L);
        colorIndigo = Colors.of(4278848010L);
        colorBlue = Colors.of(4279834649L);
        colorCyan = Colors.of(4279927926L);
        colorAqua = Colors.of(4280068738L);
        colorTealAccent = Colors.of(4280796312L);
    }
}
