/*
 * Pure size arithmetic for the two epitaph screens, returning records of pixel positions computed
 * from the current screen width and height. read scales a 220 by 293 stone down, never up, so it
 * fits above a centred button. edit centres a panel capped at 760 by 390 and places the six
 * fields, the optional preview and the three-button row inside it.
 */
package com.meltevex.gravestoneepitaphs.client;

final class EpitaphScreenLayouts {
	static final int BUTTON_WIDTH = 76;
	static final int BUTTON_HEIGHT = 20;

	private static final int STONE_WIDTH = 220;
	private static final int STONE_HEIGHT = 293;
	private static final int PANEL_WIDTH = 760;
	private static final int PANEL_HEIGHT = 390;
	private static final int SCREEN_MARGIN = 8;
	private static final int BUTTON_GAP = 6;
	private static final int PREVIEW_WIDTH = 220;
	private static final int PREVIEW_HEIGHT = 293;

	private EpitaphScreenLayouts() {
	}

	static ReadLayout read(int screenWidth, int screenHeight) {
		int availableWidth = Math.max(1, screenWidth - SCREEN_MARGIN * 2);
		int availableHeight = Math.max(1, screenHeight - SCREEN_MARGIN * 2 - BUTTON_HEIGHT - BUTTON_GAP);
		// The scale is capped at 1, so large screens keep the native stone size. For example, a
		// screen 480 high leaves 480 - 16 - 20 - 6 = 438 px of height, more than 293, so the scale
		// stays 1 unless the width is under 236.
		float scale = Math.min(1.0F, Math.min(availableWidth / (float) STONE_WIDTH, availableHeight / (float) STONE_HEIGHT));
		int stoneWidth = Math.max(1, Math.round(STONE_WIDTH * scale));
		int stoneHeight = Math.max(1, Math.round(STONE_HEIGHT * scale));
		int contentHeight = stoneHeight + BUTTON_GAP + BUTTON_HEIGHT;
		int stoneX = (screenWidth - stoneWidth) / 2;
		// The content is centred vertically, but it never starts above the margin when it is
		// taller than the screen.
		int stoneY = Math.max(SCREEN_MARGIN, (screenHeight - contentHeight) / 2);
		int buttonX = (screenWidth - BUTTON_WIDTH) / 2;
		return new ReadLayout(stoneX, stoneY, stoneWidth, stoneHeight, buttonX, stoneY + stoneHeight + BUTTON_GAP);
	}

	static EditLayout edit(int screenWidth, int screenHeight) {
		int panelWidth = Math.min(PANEL_WIDTH, Math.max(1, screenWidth - SCREEN_MARGIN * 2));
		int panelHeight = Math.min(PANEL_HEIGHT, Math.max(1, screenHeight - SCREEN_MARGIN * 2));
		int panelX = (screenWidth - panelWidth) / 2;
		int panelY = (screenHeight - panelHeight) / 2;
		// Panels under 190 px high get tighter line spacing and a higher first field, so six rows
		// still fit above the buttons.
		boolean compactHeight = panelHeight < 190;
		int lineStep = compactHeight ? 18 : panelHeight < 250 ? 20 : 22;
		int fieldY = panelY + (compactHeight ? 22 : 28);
		// The preview appears only on panels at least 430 px wide. Without it, the fields stretch
		// to 12 px from the panel's right edge.
		boolean showPreview = panelWidth >= 430;
		int previewHeight = Math.max(1, Math.min(PREVIEW_HEIGHT, panelHeight - 58));
		// The preview width follows the stone's 220:293 aspect, taken from its height. For
		// example, a 300 px panel gives a height of 242 and a width of 242 * 220 / 293 = 181.
		int previewWidth = Math.max(1, Math.min(PREVIEW_WIDTH, previewHeight * PREVIEW_WIDTH / PREVIEW_HEIGHT));
		int previewX = panelX + panelWidth - previewWidth - 12;
		int fieldX = panelX + 48;
		int fieldRight = showPreview ? previewX - 14 : panelX + panelWidth - 12;
		// Fields keep at least 40 px of width even when the preview leaves less room.
		int fieldWidth = Math.max(40, fieldRight - fieldX);
		// Three buttons with 10 px between them
		int buttonStartX = panelX + (panelWidth - (BUTTON_WIDTH * 3 + 10 * 2)) / 2;
		int buttonY = panelY + panelHeight - BUTTON_HEIGHT - SCREEN_MARGIN;
		return new EditLayout(panelX, panelY, panelWidth, panelHeight, fieldX, fieldY, fieldWidth, lineStep,
				showPreview, previewX, panelY + 26, previewWidth, previewHeight, buttonStartX, buttonY);
	}

	record ReadLayout(int x, int y, int width, int height, int buttonX, int buttonY) {
	}

	record EditLayout(int panelX, int panelY, int panelWidth, int panelHeight,
			int fieldX, int fieldY, int fieldWidth, int lineStep, boolean showPreview,
			int previewX, int previewY, int previewWidth, int previewHeight, int buttonStartX, int buttonY) {
	}
}
