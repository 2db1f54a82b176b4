/*
 * Runs saving and opening through the menus with answered file choosers. It covers Save versus
 * Save As, the .ved extension, reopening, write and read errors reported in a message dialog, and
 * tab buttons after opening. Files live in a temporary folder that JUnit removes after each test.
 * Tabs are closed with closeAll between writing and reading, so reopening starts from an empty tab
 * pane.
 */
package View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Model.Linked_Lists;
import Model.Rect;
import Model.Star;

import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTest extends GuiTestSupport {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private void open(AbstractButton item, File file) throws Exception {
		// The file answer is registered before the click, because the click opens the chooser.
		answerFile(file);
		click(item);
	}

	/** Closes every tab with its X, answering No where a drawing asks to be saved. */
	private void closeAll() throws Exception {
		while (GUIMainFrame.tabbedPane.getTabCount() > 0) {
			// Tabs that were never drawn on close without a prompt. Stopping the handler keeps it
			// from answering a later, unrelated dialog.
			Answer<?> prompt = answerOption(JOptionPane.NO_OPTION);
			click(closeButton(0));
			prompt.stopWaiting();
		}
	}

	@Test
	public void saveSaveAsAndOpen() throws Exception {
		File first = new File(folder.getRoot(), "first");
		File firstVed = new File(folder.getRoot(), "first.ved");
		File second = new File(folder.getRoot(), "second.ved");
		CanvasPanel canvas = newCanvas();
		draw(canvas, GUIMainFrame.leftPanel.polygone, 40, 40, 140, 120);
		// A cancelled Save writes nothing, so the drawing stays unsaved.
		answerFile(null);
		click(frame.Save);
		assertFalse(canvas.getIsCanvasSaved());
		answerFile(first);
		// Save As with a name that has no extension writes "first.ved".
		click(frame.SaveAs);
		assertTrue(firstVed.isFile());
		assertTrue(canvas.getIsCanvasSaved());
		// Save then writes to the file that Save As chose, without asking.
		draw(canvas, GUIMainFrame.leftPanel.rectangle, 200, 40, 260, 100);
		Answer<JFileChooser> chooser = answerFile(second);
		// After Save As, Save writes to that file without a chooser. The unused answer is stopped,
		// and a null found proves that no chooser appeared.
		click(frame.Save);
		chooser.stopWaiting();
		assertNull(chooser.found);
		assertTrue(canvas.getIsCanvasSaved());

		newCanvas();
		answerFile(second);
		click(frame.Save);
		assertTrue(second.isFile());
		// first.ved is already open in the first tab, so Open selects that tab and adds none.
		open(frame.Open, firstVed);
		assertEquals(2, GUIMainFrame.tabbedPane.getTabCount());
		assertEquals(0, GUIMainFrame.tabbedPane.getSelectedIndex());

		closeAll();
		open(find(GUIMainFrame.mainFrame, ToolbarTopPanel.class).Open, firstVed);
		assertEquals(1, GUIMainFrame.tabbedPane.getTabCount());
		CanvasPanel opened = Linked_Lists.canvasPanelsList.get(0);
		assertEquals(2, opened.getShapeList().size());
		assertEquals(Star.class, opened.getShapeList().get(0).getClass());
		// The reopened star keeps its drawn box: x 40–140 and y 40–120.
		assertEquals(new Rectangle(40, 40, 100, 80), opened.getShapeList().get(0).getSurroundingRect().getBounds());
	}

	@Test
	public void aFileThatCannotBeWrittenIsReportedAndLeftUnsaved() throws Exception {
		// A folder stands where the file would go, so it cannot be opened for writing.
		File taken = new File(folder.getRoot(), "taken.ved");
		assertTrue(taken.mkdir());
		CanvasPanel canvas = newCanvas();
		draw(canvas, GUIMainFrame.leftPanel.rectangle, 40, 40, 100, 100);
		answerFile(taken);
		Answer<JOptionPane> error = answerOption(JOptionPane.OK_OPTION);
		click(frame.Save);
		// The error dialog's message starts with "Error while writing file", and both the canvas
		// and file flags stay false.
		assertTrue(String.valueOf(error.found.getMessage()).startsWith("Error while writing file"));
		assertFalse(canvas.getIsCanvasSaved());
		assertFalse(canvas.getIsFileSaved());
	}

	@Test
	public void aFileThatIsNotAWholeDrawingIsReportedAndOpensNoTab() throws Exception {
		File file = new File(folder.getRoot(), "cut.ved");
		newCanvas();
		answerFile(file);
		click(frame.SaveAs);
		closeAll();
		// Only the first half of the file is left, as after an interrupted write.
		byte[] bytes = Files.readAllBytes(file.toPath());
		// Keeps the first half of the bytes, so reading the serialized drawing fails partway
		// through.
		Files.write(file.toPath(), Arrays.copyOf(bytes, bytes.length / 2));
		Answer<JOptionPane> error = answerOption(JOptionPane.OK_OPTION);
		open(frame.Open, file);
		assertTrue(String.valueOf(error.found.getMessage()).startsWith("Error while reading file"));
		assertEquals(0, GUIMainFrame.tabbedPane.getTabCount());
	}

	@Test
	public void aDrawingSavedAfterTheDropperOpensAgain() throws Exception {
		File file = new File(folder.getRoot(), "dropper.ved");
		CanvasPanel canvas = newCanvas();
		draw(canvas, GUIMainFrame.leftPanel.rectangle, 40, 40, 100, 100);
		// A dropper drag adds no shape. The file saved afterwards reads back with the single
		// rectangle.
		draw(canvas, GUIMainFrame.leftPanel.dropper, 50, 50, 60, 60);
		answerFile(file);
		click(frame.SaveAs);
		closeAll();
		open(frame.Open, file);
		assertEquals(1, GUIMainFrame.tabbedPane.getTabCount());
		assertEquals(1, Linked_Lists.canvasPanelsList.get(0).getShapeList().size());
		assertEquals(Rect.class, Linked_Lists.canvasPanelsList.get(0).getShapeList().get(0).getClass());
	}

	@Test
	public void eachOpenedTabsButtonClosesIt() throws Exception {
		File one = new File(folder.getRoot(), "one.ved");
		File two = new File(folder.getRoot(), "two.ved");
		// The answer for the first Save As is registered before the new canvas is made and waits
		// for the chooser.
		answerFile(one);
		newCanvas();
		click(frame.SaveAs);
		newCanvas();
		answerFile(two);
		click(frame.SaveAs);
		closeAll();

		open(frame.Open, one);
		open(frame.Open, two);
		CanvasPanel second = Linked_Lists.canvasPanelsList.get(1);
		// After closing the first opened tab, the second moves to index 0 in the canvas list, as
		// the test checks.
		click(closeButton(0));
		assertEquals(1, GUIMainFrame.tabbedPane.getTabCount());
		assertSame(second, Linked_Lists.canvasPanelsList.get(0));
	}
}
