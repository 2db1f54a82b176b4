/*
 * Checks the colour controls against shapes and the shared current colour. It covers the hue
 * palette, the saturation slider and the apply button; the dropper, and how its first drag reads
 * the pixel under the pointer; antialiasing measured by counting in-between pixels; and the status
 * bar position and tool cursors. The palette and right panel are static parts of the one main
 * frame, so a test that changes a slider sets it back at the end.
 */
package View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Controller.ToolbarRightPanelListener;
import Model.Element;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ColourTest extends GuiTestSupport {

	/**
	 * Hue for a palette row is (row − 20) / 255 at full brightness. For example, row 100 gives
	 * 80/255 ≈ 0.314 and row 200 gives 180/255 ≈ 0.706.
	 */
	private static Color hue(int row, float saturation) {
		return Color.getHSBColor((row - 20) / 255f, saturation, 1);
	}

	@Test
	public void paletteSlidersAndApplyColourTheSelectedShapes() throws Exception {
		CanvasPanel canvas = newCanvas();
		Element a = draw(canvas, GUIMainFrame.leftPanel.rectangle, 40, 40, 100, 100);
		ColorPallettePanel palette = GUIMainFrame.RightPanel.colorPanel;
		// The rectangle just drawn is still selected, so the palette click recolours it as well as
		// setting the current colour.
		clickAt(palette, 15, 100);
		assertEquals(hue(100, 1), ToolbarRightPanelListener.currentColor);
		assertEquals(hue(100, 1), a.getColor());
		// Dragging along the palette updates the colour as it goes, and the current-colour swatch
		// follows.
		drag(palette, 15, 100, 15, 200);
		assertEquals(hue(200, 1), a.getColor());
		assertEquals(hue(200, 1), ToolbarRightPanel.currentColorPanel.getBackground());

		onEdt(() -> GUIMainFrame.RightPanel.sliderSaturation.setValue(50));
		robot.waitForIdle();
		assertEquals(hue(200, 0.5f), a.getColor());

		// A new shape starts in Element.basicColor, not the current colour. The current-colour
		// button then applies the colour to it, as the newly drawn and selected shape.
		Element b = draw(canvas, GUIMainFrame.leftPanel.oval, 200, 40, 260, 100);
		assertEquals(Element.basicColor, b.getColor());
		click(GUIMainFrame.RightPanel.currentColorButton);
		assertEquals(hue(200, 0.5f), b.getColor());
		// Restores full saturation for the tests that follow.
		onEdt(() -> GUIMainFrame.RightPanel.sliderSaturation.setValue(100));
	}

	@Test
	public void dropperPicksTheColourUnderTheMouse() throws Exception {
		CanvasPanel canvas = newCanvas();
		draw(canvas, GUIMainFrame.leftPanel.rectangle, 40, 40, 100, 100);
		// Full opacity makes the filled rectangle's pixels exactly basicColor, which the dropper
		// then reads.
		onEdt(() -> ToolbarTopPanel.opacitySlider.setValue(100));
		click(GUIMainFrame.leftPanel.dropper);
		Point p = onScreen(canvas, 55, 55);
		robot.mouseMove(p.x, p.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseMove(p.x + 5, p.y + 5);
		robot.waitForIdle();
		// dropperControl is true only while the dropper drag is in progress, and release clears
		// it.
		assertTrue(canvas.dropperControl);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		assertFalse(canvas.dropperControl);
		assertEquals(Element.basicColor, ToolbarRightPanelListener.currentColor);
	}

	@Test
	public void firstDropperDragPicksTheColourUnderItsEndNotTheRing() throws Exception {
		CanvasPanel canvas = newCanvas();
		draw(canvas, GUIMainFrame.leftPanel.rectangle, 240, 150, 400, 250);
		onEdt(() -> ToolbarTopPanel.opacitySlider.setValue(100));
		click(GUIMainFrame.leftPanel.dropper);
		// The ring around the press is painted before the mouse moves 110 px, onto its outer circle.
		Point p = onScreen(canvas, 200, 200);
		robot.mouseMove(p.x, p.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		robot.mouseMove(p.x + 110, p.y);
		robot.waitForIdle();
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		assertEquals(Element.basicColor, ToolbarRightPanelListener.currentColor);
	}

	/** Paints the canvas and counts the pixels inside r that are neither white nor black: a smoothed edge. */
	private static int smoothedPixels(CanvasPanel canvas, Rectangle r) throws Exception {
		BufferedImage image = paint(canvas);
		int count = 0;
		for (int x = r.x; x < r.x + r.width; x++) {
			for (int y = r.y; y < r.y + r.height; y++) {
				// Masking with 0xffffff drops alpha before comparing with pure white and black.
				int rgb = image.getRGB(x, y) & 0xffffff;
				if (rgb != 0xffffff && rgb != 0) count++;
			}
		}
		return count;
	}

	@Test
	public void antiAliasingComboSwitchesTheCurrentCanvas() throws Exception {
		CanvasPanel canvas = newCanvas();
		draw(canvas, GUIMainFrame.leftPanel.oval, 40, 40, 140, 100);
		draw(canvas, GUIMainFrame.leftPanel.oval, 200, 40, 300, 100);
		draw(canvas, GUIMainFrame.leftPanel.custom, 360, 40, 460, 100);
		// The first oval is selected, so its handles are drawn before the other shapes.
		click(GUIMainFrame.leftPanel.arrow);
		clickAt(canvas, 90, 70);
		// The region spans x 195–465 and y 35–105. It covers the second oval and the custom shape
		// but not the selected first oval with its handles.
		Rectangle shapes = new Rectangle(195, 35, 270, 70);
		ToolbarTopPanel toolbar = find(GUIMainFrame.mainFrame, ToolbarTopPanel.class);
		onEdt(() -> toolbar.aliasingOnOff.setSelectedItem("Anti-aliasing - Off"));
		// With antialiasing off, edges are only black on white, so no pixel in the region lies
		// between them.
		assertEquals(0, smoothedPixels(canvas, shapes));
		onEdt(() -> toolbar.aliasingOnOff.setSelectedItem("Anti-aliasing - On"));
		assertTrue(smoothedPixels(canvas, shapes) > 0);
	}

	@Test
	public void statusBarShowsThePositionAndToolsSetTheirCursors() throws Exception {
		CanvasPanel canvas = newCanvas();
		Point p = onScreen(canvas, 120, 80);
		robot.mouseMove(p.x, p.y);
		robot.waitForIdle();
		assertEquals("120 , 80", StatusbarBottomPanel.MousePosition.getText());
		click(GUIMainFrame.leftPanel.bucket);
		robot.mouseMove(p.x + 10, p.y);
		robot.waitForIdle();
		// Each tool sets a named custom cursor on the frame once the pointer moves over the
		// canvas.
		assertEquals("Bucket", GUIMainFrame.mainFrame.getCursor().getName());
		click(GUIMainFrame.leftPanel.dropper);
		robot.mouseMove(p.x + 20, p.y);
		robot.waitForIdle();
		assertEquals("Dropper", GUIMainFrame.mainFrame.getCursor().getName());
		p = onScreen(GUIMainFrame.RightPanel, 5, 5);
		robot.mouseMove(p.x, p.y);
		robot.waitForIdle();
		// Leaving the canvas for the right panel restores the default cursor and clears the
		// position label.
		assertEquals(Cursor.getDefaultCursor(), GUIMainFrame.mainFrame.getCursor());
		assertEquals("", StatusbarBottomPanel.MousePosition.getText());
	}
}
