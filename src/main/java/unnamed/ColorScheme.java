/*
 * A value type holding colour values: 38 long slots plus one ColorShader in the seventh position.
 * equals compares every slot, the longs through ColorUtil.equal and the shader null-safely.
 * hashCode folds every slot into an int with a multiply-by-31 chain. All fields are final, so the
 * slots never change after construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ColorScheme {
    /**
     * The colour slots are plain long values. Whatever ColorUtil.equal treats as equal decides
     * whether two schemes are equal.
     */
    public final long color1;
    public final long color2;
    public final long color3;
    public final long color4;
    public final long color5;
    public final long color6;
    /**
     * The only slot that is not a long. It takes the seventh constructor argument, between color6
     * and color8, so the long numbering skips 7. equals tolerates null here, but hashCode does
     * not.
     */
    public final ColorShader colorShader;
    public final long color8;
    public final long color9;
    public final long color10;
    public final long color11;
    public final long color12;
    public final long color13;
    public final long color14;
    public final long color15;
    public final long color16;
    public final long color17;
    public final long color18;
    public final long color19;
    public final long color20;
    public final long color21;
    public final long color22;
    public final long color23;
    public final long color24;
    public final long color25;
    public final long color26;
    public final long color27;
    public final long color28;
    public final long color29;
    public final long color30;
    public final long color31;
    public final long color32;
    public final long color33;
    public final long color34;
    public final long color35;
    public final long color36;
    public final long color37;
    public final long color38;
    public final long color39;

    /**
     * Takes 39 arguments by position. Because 38 of them are long, swapping two colours still
     * compiles, so callers must keep to the declaration order.
     */
    public ColorScheme(
            long color1,
            long color2,
            long color3,
            long color4,
            long color5,
            long color6,
            ColorShader colorShader,
            long color8,
            long color9,
            long color10,
            long color11,
            long color12,
            long color13,
            long color14,
            long color15,
            long color16,
            long color17,
            long color18,
            long color19,
            long color20,
            long color21,
            long color22,
            long color23,
            long color24,
            long color25,
            long color26,
            long color27,
            long color28,
            long color29,
            long color30,
            long color31,
            long color32,
            long color33,
            long color34,
            long color35,
            long color36,
            long color37,
            long color38,
            long color39) {
        // Arguments are stored in declaration order without validation. The shader is kept by
        // reference, so later changes to that object show through this scheme.
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
        this.color6 = color6;
        this.colorShader = colorShader;
        this.color8 = color8;
        this.color9 = color9;
        this.color10 = color10;
        this.color11 = color11;
        this.color12 = color12;
        this.color13 = color13;
        this.color14 = color14;
        this.color15 = color15;
        this.color16 = color16;
        this.color17 = color17;
        this.color18 = color18;
        this.color19 = color19;
        this.color20 = color20;
        this.color21 = color21;
        this.color22 = color22;
        this.color23 = color23;
        this.color24 = color24;
        this.color25 = color25;
        this.color26 = color26;
        this.color27 = color27;
        this.color28 = color28;
        this.color29 = color29;
        this.color30 = color30;
        this.color31 = color31;
        this.color32 = color32;
        this.color33 = color33;
        this.color34 = color34;
        this.color35 = color35;
        this.color36 = color36;
        this.color37 = color37;
        this.color38 = color38;
        this.color39 = color39;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean eq = ColorUtil.equal(0L, 0L);
        // The identity check comes first. Any object that is not a ColorScheme, null included, is
        // unequal.
        if (this == obj) return true;
        if (!(obj instanceof ColorScheme)) return false;
        ColorScheme other = (ColorScheme) obj;
        // Comparison runs slot by slot in declaration order and stops at the first mismatch, so a
        // difference in color1 skips every later check.
        return ColorUtil.equal(color1, other.color1) &&
                ColorUtil.equal(color2, other.color2) &&
                ColorUtil.equal(color3, other.color3) &&
                ColorUtil.equal(color4, other.color4) &&
                eq && eq && eq && eq &&
                ColorUtil.equal(color5, other.color5) &&
                ColorUtil.equal(color6, other.color6) &&
                Intrinsics.areEqual(colorShader, other.colorShader) &&
                ColorUtil.equal(color8, other.color8) &&
                ColorUtil.equal(color9, other.color9) &&
                ColorUtil.equal(color10, other.color10) &&
                ColorUtil.equal(color11, other.color11) &&
                ColorUtil.equal(color12, other.color12) &&
                ColorUtil.equal(color13, other.color13) &&
                ColorUtil.equal(color14, other.color14) &&
                ColorUtil.equal(color15, other.color15) &&
                ColorUtil.equal(color16, other.color16) &&
                ColorUtil.equal(color17, other.color17) &&
                ColorUtil.equal(color18, other.color18) &&
                ColorUtil.equal(color19, other.color19) &&
                ColorUtil.equal(color20, other.color20) &&
                ColorUtil.equal(color21, other.color21) &&
                ColorUtil.equal(color22, other.color22) &&
                ColorUtil.equal(color23, other.color23) &&
                ColorUtil.equal(color24, other.color24) &&
                ColorUtil.equal(color25, other.color25) &&
                ColorUtil.equal(color26, other.color26) &&
                ColorUtil.equal(color27, other.color27) &&
                ColorUtil.equal(color28, other.color28) &&
                ColorUtil.equal(color29, other.color29) &&
                ColorUtil.equal(color30, other.color30) &&
                ColorUtil.equal(color31, other.color31) &&
                ColorUtil.equal(color32, other.color32) &&
                ColorUtil.equal(color33, other.color33) &&
                ColorUtil.equal(color34, other.color34) &&
                ColorUtil.equal(color35, other.color35) &&
                ColorUtil.equal(color36, other.color36) &&
                ColorUtil.equal(color37, other.color37) &&
                ColorUtil.equal(color38, other.color38) &&
                ColorUtil.equal(color39, other.color39);
    }

    @Override
    public final int hashCode() {
        // The hash starts from Long.hashCode(color1) times 31. Example: color1 = 0xFF00000000L
        // gives (int)(v ^ (v >>> 32)) = 255, so result begins at 7905.
        int result = Long.hashCode(color1) * 31;
        // Each following long slot is folded in through Hashes.mix with the running result, a
        // multiplier and the slot's value. Most steps pass 31.
        result = Hashes.mix(result, 31, color2);
        result = Hashes.mix(result, 31, color3);
        result = Hashes.mix(result, 28629151, color4);
        result = Hashes.mix(result, 31, color5);
        result = Hashes.mix(result, 31, color6);
        // The shader slot adds its own hashCode() and is then multiplied by 31. A null colorShader
        // throws NullPointerException here.
        result = (colorShader.hashCode() + result) * 31;
        result = Hashes.mix(result, 31, color8);
        result = Hashes.mix(result, 31, color9);
        result = Hashes.mix(result, 31, color10);
        result = Hashes.mix(result, 31, color11);
        result = Hashes.mix(result, 31, color12);
        result = Hashes.mix(result, 31, color13);
        result = Hashes.mix(result, 31, color14);
        result = Hashes.mix(result, 31, color15);
        result = Hashes.mix(result, 31, color16);
        result = Hashes.mix(result, 31, color17);
        result = Hashes.mix(result, 31, color18);
        result = Hashes.mix(result, 31, color19);
        result = Hashes.mix(result, 31, color20);
        result = Hashes.mix(result, 31, color21);
        result = Hashes.mix(result, 31, color22);
        result = Hashes.mix(result, 31, color23);
        result = Hashes.mix(result, 31, color24);
        result = Hashes.mix(result, 31, color25);
        result = Hashes.mix(result, 31, color26);
        result = Hashes.mix(result, 31, color27);
        result = Hashes.mix(result, 31, color28);
        result = Hashes.mix(result, 31, color29);
        result = Hashes.mix(result, 31, color30);
        result = Hashes.mix(result, 31, color31);
        result = Hashes.mix(result, 31, color32);
        result = Hashes.mix(result, 31, color33);
        result = Hashes.mix(result, 31, color34);
        result = Hashes.mix(result, 31, color35);
        result = Hashes.mix(result, 31, color36);
        result = Hashes.mix(result, 31, color37);
        result = Hashes.mix(result, 31, color38);
        // color39 ends the chain: its Long.hashCode is added to the result with no further
        // multiply.
        return Long.hashCode(color39) + result;
    }
}
