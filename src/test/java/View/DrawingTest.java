/*
 * Drives the drawing tools through the robot and checks shapes by their surrounding rectangles. It
 * covers which class each tool creates, selection by click, by rectangle and by Ctrl-click,
 * moving, the top sliders, clipboard actions, grouping and ungrouping, and zoom. The last-drawn
 * shape stays selected, which is why sliders and menu actions in these tests reach it without a
 * click. The ungroup test compares whole painted images, so it checks what is drawn, not only the
 * stored bounds.
 */
package View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import Model.CustomShape;
import Model.Element;
import Model.Ellipse;
import Model.Line;
import Model.Linked_Lists;
import Model.Rect;
import Model.Star;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;

import org.junit.Test;

public class DrawingTest extends GuiTestSupport {

	private static Rectangle bounds(Element e) {
		return e.getSurroundingRect().getBounds();
	}

	@Test
	public void eachLeftToolDrawsItsShapeByDragging() throws Exception {
		CanvasPanel canvas = newCanvas();
		ToolbarLeftPanel tools = GUIMainFrame.leftPanel;
		AbstractButton[] buttons = { tools.line, tools.rectangle, tools.polygone, tools.oval, tools.custom };
		Class<?>[] kinds = { Line.class, Rect.class, Star.class, Ellipse.class, CustomShape.class };
		for (int i = 0; i < buttons.length; i++) {
			// Row i spans x 40–140 and y 40+60i to 90+60i, for example y 160–210 for the star.
			// Every class must end with a bounding box of exactly 100×50 there.
			Element shape = draw(canvas, buttons[i], 40, 40 + 60 * i, 140, 90 + 60 * i);
			assertEquals(kinds[i], shape.getClass());
			assertEquals(new Rectangle(40, 40 + 60 * i, 100, 50), shape.getSurroundingRect().getBounds());
		}
		assertEquals(5, canvas.getShapeList().size());
	}

	@Test
	public void aClickWithoutADragLeavesNoShape() throws Exception {
		CanvasPanel canvas = newCanvas();
		click(GUIMainFrame.leftPanel.rectangle);
		clickAt(canvas, 100, 100);
		click(GUIMainFrame.leftPanel.polygone);
		clickAt(canvas, 200, 100);
		assertTrue(canvas.getShapeList().isEmpty());
		// Clicks without a drag with the rectangle and star tools add no shape, and the canvas is
		// still reported as not saved.
		assertTrue(canvas.getIsCanvasSaved() == false);
	}

	@Test
	public void arrowSelectsByClickAndRectangleAndMovesByDrag() throws Exception {
		CanvasPanel canvas = newCanvas();
		Element a = draw(canvas, GUIMainFrame.leftPanel.rectangle, 40, 40, 100, 100);
		Element b = draw(canvas, GUIMainFrame.leftPanel.oval, 200, 40, 260, 100);
		click(GUIMainFrame.leftPanel.arrow);

		clickAt(canvas, 70, 70);
		assertTrue(a.getSelected());
		assertFalse(b.getSelected());

		// Dragging the selected a from (70, 70) to (100, 120) moves it by (30, 50): from (40, 40)
		// to (70, 90). b stays where it was.
		drag(canvas, 70, 70, 100, 120);
		assertEquals(new Rectangle(70, 90, 60, 60), bounds(a));
		assertEquals(new Rectangle(200, 40, 60, 60), bounds(b));

		// A drag that starts on empty canvas draws a selection rectangle from (20, 20) to (300,
		// 200), which encloses both shapes.
		drag(canvas, 20, 20, 300, 200);
		assertTrue(a.getSelected() && b.getSelected());

		click(frame.DeSelectAll);
		assertFalse(a.getSelected() || b.getSelected());
		click(frame.SelectAll);
		assertTrue(a.getSelected() && b.getSelected());
		// With both selected, a drag of (10, 10) on b moves both: a to (80, 100) and b to (210,
		// 50).
		drag(canvas, 230, 70, 240, 80);
		assertEquals(new Rectangle(80, 100, 60, 60), bounds(a));
		assertEquals(new Rectangle(210, 50, 60, 60), bounds(b));
	}

	@Test
	public void controlClickTogglesOneShape() throws Exception {
		CanvasPanel canvas = newCanvas();
		Element a = draw(canvas, GUIMainFrame.leftPanel.rectangle, 40, 40, 100, 100);
		Element b = draw(canvas, GUIMainFrame.leftPanel.rectangle, 200, 40, 260, 100);
		click(GUIMainFrame.leftPanel.arrow);
		clickAt(canvas, 70, 70);
		robot.keyPress(KeyEvent.VK_CONTROL);
		clickAt(canvas, 230, 70);
		robot.keyRelease(KeyEvent.VK_CONTROL);
		assertTrue(a.getSelected() && b.getSelected());
		// A Ctrl-click on an already selected shape deselects only that shape and leaves b
		// selected.
		robot.keyPress(KeyEvent.VK_CONTROL);
		clickAt(canvas, 70, 70);
		robot.keyRelease(KeyEvent.VK_CONTROL);
		robot.waitForIdle();
		assertFalse(a.getSelected());
		assertTrue(b.getSelected());
	}

	@Test
	public void slidersChangeTheSelectedShapes() throws Exception {
		CanvasPanel canvas = newCanvas();
		Element a = draw(canvas, GUIMainFrame.leftPanel.rectangle, 40, 40, 100, 100);
		Element b = draw(canvas, GUIMainFrame.leftPanel.rectangle, 200, 40, 260, 100);
		onEdt(() -> {
			ToolbarTopPanel.rotationSlider.setValue(45);
			ToolbarTopPanel.strokeSlider.setValue(5);
			ToolbarTopPanel.opacitySlider.setValue(60);
		});
		// Only b, the last drawn, is selected, so only it takes the slider values. a keeps
		// rotation 0 and opacity 0.
		assertEquals(45, b.getRotation());
		assertEquals(5, b.getStrokeSize());
		assertEquals(0.6f, b.getOpacity(), 0.001);
		assertEquals(0, a.getRotation());
		assertEquals(0f, a.getOpacity(), 0.001);
	}

	@Test
	public void cutCopyPasteAndDelete() throws Exception {
		CanvasPanel canvas = newCanvas();
		Element a = draw(canvas, GUIMainFrame.leftPanel.rectangle, 40, 40, 100, 100);
		click(frame.Copy);
		click(frame.Paste);
		assertEquals(2, canvas.getShapeList().size());
		Element copy = canvas.getShapeList().getLast();
		assertNotSame(a, copy);
		assertFalse(a.getSelected());
		// The paste lands 50 pixels right and down of the original, at (90, 90), and the selection
		// moves to the copy.
		assertEquals(new Rectangle(90, 90, 60, 60), bounds(copy));
		// Moving a's start point leaves the copy's bounds unchanged, so the two share no Point.
		a.start.x = 0;
		assertEquals(new Rectangle(90, 90, 60, 60), bounds(copy));

		click(frame.Cut);
		assertEquals(1, canvas.getShapeList().size());
		click(frame.Paste);
		assertEquals(2, canvas.getShapeList().size());
		// Cut then Paste brings the copy back, and Delete removes it again, leaving only a.
		click(frame.Delete);
		assertEquals(1, canvas.getShapeList().size());
		assertTrue(canvas.getShapeList().get(0) == a);

		click(GUIMainFrame.leftPanel.arrow);
		clickAt(canvas, 70, 70);
		click(frame.Copy);
		// Paste in New Canvas first opens the new-canvas dialog and puts the copied rectangle into
		// the new tab.
		answer(NewCanvasDialog.class, d -> d.ok.doClick());
		click(frame.PasteInNewCanvas);
		assertEquals(2, GUIMainFrame.tabbedPane.getTabCount());
		CanvasPanel second = Linked_Lists.canvasPanelsList.getLast();
		assertEquals(1, second.getShapeList().size());
		assertEquals(Rect.class, second.getShapeList().get(0).getClass());
	}

	@Test
	public void groupAndUnGroup() throws Exception {
		CanvasPanel canvas = newCanvas();
		draw(canvas, GUIMainFrame.leftPanel.rectangle, 40, 40, 100, 100);
		draw(canvas, GUIMainFrame.leftPanel.polygone, 200, 40, 260, 100);
		click(frame.SelectAll);
		click(frame.Group);
		assertEquals(1, canvas.getShapeList().size());
		// The group takes the place of its members in the shape list, under the name "Група".
		assertEquals("Група", canvas.getShapeList().get(0).getName());
		click(frame.UnGroup);
		assertEquals(2, canvas.getShapeList().size());
	}

	/** The centre of the pixels of the given colour. */
	private static Point centreOf(BufferedImage image, Color colour) {
		// Needs at least one pixel of the colour. With none, the long division by n = 0 throws
		// ArithmeticException.
		long x = 0, y = 0, n = 0;
		for (int i = 0; i < image.getWidth(); i++) {
			for (int j = 0; j < image.getHeight(); j++) {
				if (image.getRGB(i, j) == colour.getRGB()) {
					x += i;
					y += j;
					n++;
				}
			}
		}
		return new Point((int) (x / n), (int) (y / n));
	}

	/**
	 * Compares pixel by pixel over a's size, so b must be at least as large as a.
	 */
	private static int differentPixels(BufferedImage a, BufferedImage b) {
		int n = 0;
		for (int i = 0; i < a.getWidth(); i++) {
			for (int j = 0; j < a.getHeight(); j++) {
				if (a.getRGB(i, j) != b.getRGB(i, j)) n++;
			}
		}
		return n;
	}

	@Test
	public void unGroupKeepsTheGroupsMoveAndRotation() throws Exception {
		CanvasPanel canvas = newCanvas();
		// A filled star, turned and moved before it is grouped, and a custom shape.
		Element star = draw(canvas, GUIMainFrame.leftPanel.polygone, 40, 40, 100, 100);
		onEdt(() -> {
			ToolbarTopPanel.opacitySlider.setValue(100);
			ToolbarTopPanel.rotationSlider.setValue(160);
		});
		click(GUIMainFrame.leftPanel.arrow);
		// The star, still selected, is moved by (20, 40) before grouping, so it carries its own
		// move and rotation into the group.
		drag(canvas, 70, 75, 90, 115);
		Element custom = draw(canvas, GUIMainFrame.leftPanel.custom, 200, 40, 260, 80);
		click(frame.SelectAll);
		click(frame.Group);
		click(GUIMainFrame.leftPanel.arrow);
		// The group is moved 100 pixels down and turned 90 degrees. Ungrouping must fold both into
		// each member.
		drag(canvas, 230, 60, 230, 160);
		onEdt(() -> ToolbarTopPanel.rotationSlider.setValue(90));
		click(frame.DeSelectAll);
		BufferedImage grouped = paint(canvas);

		click(frame.SelectAll);
		click(frame.UnGroup);
		assertTrue(canvas.getShapeList().shapes.contains(star) && canvas.getShapeList().shapes.contains(custom));
		click(frame.DeSelectAll);
		// Fewer than 30 differing pixels allows for rounding, so the ungrouped picture must match
		// the grouped one.
		assertTrue(differentPixels(grouped, paint(canvas)) < 30);

		// The centre of the basicColor pixels falls inside the filled star. A click there selects
		// the star alone.
		Point centre = centreOf(grouped, Element.basicColor);
		clickAt(canvas, centre.x, centre.y);
		assertTrue(star.getSelected());
		assertFalse(custom.getSelected());
		drag(canvas, centre.x, centre.y, centre.x + 30, centre.y + 20);
		Point moved = centreOf(paint(canvas), Element.basicColor);
		// A drag of (30, 20) must move the star's painted centre by the same amount, within one
		// pixel, after the group's transforms were folded in.
		assertEquals(centre.x + 30, moved.x, 1);
		assertEquals(centre.y + 20, moved.y, 1);
	}

	@Test
	public void zoomScalesTheDrawingAndStopsAtOne() throws Exception {
		CanvasPanel canvas = newCanvas();
		Element a = draw(canvas, GUIMainFrame.leftPanel.rectangle, 40, 40, 100, 100);
		click(frame.ZoomIn);
		assertEquals(2f, canvas.getZoom(), 0);
		// Zoom 2 doubles the bounds, from (40, 40, 60, 60) to (80, 80, 120, 120). The 640×480
		// canvas becomes 1280×960.
		assertEquals(new Rectangle(80, 80, 120, 120), bounds(a));
		assertEquals(new Dimension(1280, 960), canvas.getPreferredSize());
		click(frame.ZoomIn);
		// Each ZoomIn adds 1 to the zoom: at 3 the canvas is 1920×1440.
		assertEquals(new Dimension(1920, 1440), canvas.getPreferredSize());
		click(frame.ZoomOut);
		assertEquals(new Dimension(1280, 960), canvas.getPreferredSize());
		click(frame.ZoomOut);
		assertEquals(1f, canvas.getZoom(), 0);
		assertEquals(new Rectangle(40, 40, 60, 60), bounds(a));
		// ZoomOut at zoom 1 changes nothing: zoom, size and bounds all stay as they were.
		click(frame.ZoomOut);
		assertEquals(1f, canvas.getZoom(), 0);
		assertEquals(new Dimension(640, 480), canvas.getPreferredSize());
		assertEquals(new Rectangle(40, 40, 60, 60), bounds(a));

		// A group made at one zoom and taken apart at another follows every zoom.
		Element b = draw(canvas, GUIMainFrame.leftPanel.rectangle, 200, 40, 260, 100);
		click(frame.ZoomIn);
		click(frame.SelectAll);
		click(frame.Group);
		click(frame.ZoomOut);
		// The group made at zoom 2 shows at zoom 1 as the union of both rectangles: x 40–260, so
		// 220 wide.
		assertEquals(new Rectangle(40, 40, 220, 60), bounds(canvas.getShapeList().get(0)));
		click(frame.ZoomIn);
		click(frame.UnGroup);
		// Ungrouped at zoom 2, b's bounds are doubled: (400, 80, 120, 120). At zoom 1 both return
		// to their drawn rectangles.
		assertEquals(new Rectangle(400, 80, 120, 120), bounds(b));
		click(frame.ZoomOut);
		assertEquals(new Rectangle(40, 40, 60, 60), bounds(a));
		assertEquals(new Rectangle(200, 40, 60, 60), bounds(b));
	}
}
