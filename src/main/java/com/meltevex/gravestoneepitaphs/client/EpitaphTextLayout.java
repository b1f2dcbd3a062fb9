/*
 * Fits epitaph source lines into an inscription box by wrapping them and shrinking one shared
 * layout scale until the total height fits. fit tries scales from 1.0 down toward 0.30, calling
 * atScale, which wraps each source line at its scaled width and hands the rows to layout to sum
 * their height. The first source line is a larger heading on a narrower width. If even the minimum
 * scale is too tall, fit keeps that wrapping and compresses each row's scale instead.
 */
package com.meltevex.gravestoneepitaphs.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

final class EpitaphTextLayout {
    private static final float HEADING_SCALE = 1.8f;
    private static final float BODY_SCALE = 1.2f;
    private static final float MIN_LAYOUT_SCALE = 0.30f;
    private static final float LAYOUT_SCALE_STEP = 0.025f;

    private EpitaphTextLayout() {
    }

    static Layout fit(List<String> sourceLines, int inscriptionWidth, int inscriptionHeight, int fontLineHeight,
            ToIntFunction<String> measure) {
        Layout layout = new Layout(List.of(), 0);
        // Repeated float subtraction may not land exactly on 0.30, so the minimum scale is laid
        // out once more below.
        for (float layoutScale = 1.0f; layoutScale >= MIN_LAYOUT_SCALE; layoutScale -= LAYOUT_SCALE_STEP) {
            layout = atScale(sourceLines, inscriptionWidth, fontLineHeight, layoutScale, measure);
            if (layout.height() <= inscriptionHeight) {
                return layout;
            }
        }

        layout = atScale(sourceLines, inscriptionWidth, fontLineHeight, MIN_LAYOUT_SCALE, measure);
        // A zero height means there are no rows, and returning here keeps the division below from
        // dividing by zero.
        if (layout.height() <= inscriptionHeight || layout.height() == 0) {
            return layout;
        }

        // Rows keep their minimum-scale wrapping and only shrink vertically. Gaps stay fixed, so
        // only the glyphs share what the gaps leave: glyphs 180 high with 20 of gaps in a box of
        // 150 give 130 / 180. Glyph heights are rounded, so the result can still differ slightly.
        int gaps = 0;
        for (int rowIndex = 1; rowIndex < layout.rows().size(); rowIndex++) {
            gaps += EpitaphTextMetrics.gapBefore(layout.rows().get(rowIndex).sourceStart());
        }
        // Math.max keeps the factor positive when the gaps alone exceed the box.
        float heightScale = (float) Math.max(1, inscriptionHeight - gaps) / (layout.height() - gaps);
        List<Row> compressedRows = new ArrayList<>(layout.rows().size());
        for (Row row : layout.rows()) {
            compressedRows.add(new Row(row.text(), row.scale() * heightScale, row.sourceStart(), row.sourceIndex()));
        }
        return layout(compressedRows, fontLineHeight);
    }

    private static Layout atScale(List<String> sourceLines, int inscriptionWidth, int fontLineHeight, float layoutScale,
            ToIntFunction<String> measure) {
        List<Row> rows = new ArrayList<>();
        for (int sourceIndex = 0; sourceIndex < sourceLines.size(); sourceIndex++) {
            // With an inscription width of 100 at full scale, the heading wraps at (int) (90 /
            // 1.8) = 50 unscaled units and body lines at (int) (100 / 1.2) = 83.
            float textScale = (sourceIndex == 0 ? HEADING_SCALE : BODY_SCALE) * layoutScale;
            int lineWidth = sourceIndex == 0
                    ? EpitaphTextMetrics.headingWidth(inscriptionWidth)
                    : inscriptionWidth;
            List<String> wrappedLines = EpitaphTextWrapping.wrapLine(
                    sourceLines.get(sourceIndex),
                    EpitaphTextMetrics.unscaledWrapWidth(lineWidth, textScale),
                    measure);
            for (int rowIndex = 0; rowIndex < wrappedLines.size(); rowIndex++) {
                // Only the first row of each source line is marked as a source start, so it gets
                // the larger gap while later wrapped rows get the smaller one.
                rows.add(new Row(wrappedLines.get(rowIndex), textScale, rowIndex == 0, sourceIndex));
            }
        }
        return layout(rows, fontLineHeight);
    }

    /**
     * Example: font line height 9, a heading row at scale 1.8 (rounded to 16) and a body source
     * row at 1.2 (11) give 16 + 3 + 11 = 30. No gap comes before the first row.
     */
    private static Layout layout(List<Row> rows, int fontLineHeight) {
        int height = 0;
        for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
            Row row = rows.get(rowIndex);
            if (rowIndex > 0) {
                height += EpitaphTextMetrics.gapBefore(row.sourceStart());
            }
            height += EpitaphTextMetrics.glyphHeight(fontLineHeight, row.scale());
        }
        return new Layout(List.copyOf(rows), height);
    }

    record Row(String text, float scale, boolean sourceStart, int sourceIndex) {
    }

    record Layout(List<Row> rows, int height) {
    }
}
