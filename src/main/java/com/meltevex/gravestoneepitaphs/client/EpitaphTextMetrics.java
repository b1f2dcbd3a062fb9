/*
 * Integer helpers that turn plaque and font sizes into inscription bounds, wrap widths, row
 * heights and gaps for the epitaph layout. Percentage results truncate.
 */
package com.meltevex.gravestoneepitaphs.client;

final class EpitaphTextMetrics {
    private static final int INSCRIPTION_WIDTH_PERCENT = 72;
    private static final int HEADING_WIDTH_PERCENT = 90;
    private static final int INSCRIPTION_TOP_PERCENT = 23;
    private static final int INSCRIPTION_BOTTOM_PERCENT = 80;
    private static final int SOURCE_LINE_GAP = 3;
    private static final int WRAPPED_ROW_GAP = 1;

    private EpitaphTextMetrics() {
    }

    static int inscriptionWidth(int plaqueWidth) {
        // Example: a plaque 150 wide gives 150 * 72 / 100 = 108. The floor of 1 keeps later
        // divisions and wrap widths positive.
        return Math.max(1, plaqueWidth * INSCRIPTION_WIDTH_PERCENT / 100);
    }

    static int headingWidth(int inscriptionWidth) {
        return Math.max(1, inscriptionWidth * HEADING_WIDTH_PERCENT / 100);
    }

    static int inscriptionTop(int plaqueY, int plaqueHeight) {
        return plaqueY + plaqueHeight * INSCRIPTION_TOP_PERCENT / 100;
    }

    static int inscriptionBottom(int plaqueY, int plaqueHeight) {
        return plaqueY + plaqueHeight * INSCRIPTION_BOTTOM_PERCENT / 100;
    }

    static int unscaledWrapWidth(int inscriptionWidth, float textScale) {
        // Dividing by the scale lets wrapping measure unscaled text: width 100 at scale 1.25 gives
        // 80.
        return Math.max(1, (int) (inscriptionWidth / textScale));
    }

    static int glyphHeight(int fontLineHeight, float textScale) {
        return Math.max(1, Math.round(fontLineHeight * textScale));
    }

    static int gapBefore(boolean sourceLineStart) {
        return sourceLineStart ? SOURCE_LINE_GAP : WRAPPED_ROW_GAP;
    }

    static float centeredLeft(int centerX, int unscaledTextWidth, float textScale) {
        // Gives the left edge that centres the scaled text on centerX: center 100, width 50, scale
        // 2.0 gives 100 - 50 = 50.
        return centerX - unscaledTextWidth * textScale / 2.0f;
    }
}
