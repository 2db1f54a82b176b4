/*
 * Drives the main frame through canvas tabs: the new-canvas dialog with its size checks, closing
 * tabs by menu and by each tab's own button, the save prompt on closing unsaved drawings,
 * background colour, and quitting. Dialogs are answered by handlers registered before the click
 * that opens them. Tab order and Linked_Lists.canvasPanelsList are checked together, because the
 * tests expect both to stay in the same order. Exit is caught by a temporary security manager, so
 * System.exit ends the action instead of the JVM.
 */
package View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Model.Linked_Lists;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JColorChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CanvasTest extends GuiTestSupport {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Drawing one rectangle leaves the canvas unsaved, so closing it brings up the save prompt.
	 */
	private CanvasPanel drawnCanvas() throws Exception {
		CanvasPanel canvas = newCanvas();
		draw(canvas, GUIMainFrame.leftPanel.rectangle, 40, 40, 100, 100);
		return canvas;
	}

	/**
	 * Reads the title from the first component of the tab's custom header panel, not from the
	 * tabbed pane's own title.
	 */
	private static String tabName(int tab) {
		return ((JLabel) ((JPanel) GUIMainFrame.tabbedPane.getTabComponentAt(tab)).getComponent(0)).getText();
	}

	/** Picks the colour in the next colour chooser and presses its OK button. */
	private static void answerColor(Color color) {
		answer(JColorChooser.class, c -> {
			c.setColor(color);
			SwingUtilities.getRootPane(c).getDefaultButton().doClick();
		});
	}

	/** Answers the next message dialog with OK and collects its message. */
	private static void answerMessage(List<Object> messages) {
		answer(JOptionPane.class, p -> {
			messages.add(p.getMessage());
			p.setValue(JOptionPane.OK_OPTION);
		});
	}

	@Test
	public void newCanvasWithCustomSizeNameAndBackground() throws Exception {
		answer(NewCanvasDialog.class, d -> {
			// Exact class comparison skips the JFormattedTextField size fields, which are
			// JTextField subclasses, so only the name field gets "Plan".
			for (Component c : sizeField(d, 0).getParent().getComponents()) {
				if (c.getClass() == JTextField.class) ((JTextField) c).setText("Plan");
			}
			d.comboListSizes.setSelectedItem("Custom");
			sizeField(d, 0).setText("300");
			sizeField(d, 1).setText("200");
			// The colour chooser answer is registered before "Custom" is picked in the colour
			// list, since picking it opens the chooser.
			answerColor(new Color(10, 120, 30));
			d.comboListColor.setSelectedItem("Custom");
			d.ok.doClick();
		});
		click(frame.NewCanvas);
		assertEquals(1, GUIMainFrame.tabbedPane.getTabCount());
		assertEquals("Plan @ 300x200", tabName(0));
		CanvasPanel canvas = Linked_Lists.canvasPanelsList.get(0);
		assertEquals(300, canvas.canvasWidth);
		assertEquals(200, canvas.canvasHeight);
		assertEquals(new Color(10, 120, 30), canvas.canvasColor);
		assertFalse(canvas.isTransparentSelected);
		assertTrue(closeButton(0).getIcon() instanceof CloseTabIcon);
	}

	@Test
	public void newCanvasDialogChecksTheSizeLimitsAndCancels() throws Exception {
		List<Object> messages = new ArrayList<Object>();
		List<Boolean> editable = new ArrayList<Boolean>();
		// Each invalid width gets its own message handler before OK, and the dialog stays open
		// after each one. That is how the same dialog goes on to the next case.
		answer(NewCanvasDialog.class, d -> {
			JFormattedTextField width = sizeField(d, 0);
			d.comboListSizes.setSelectedItem("Custom");
			editable.add(width.isEditable());
			width.setText("0");
			answerMessage(messages);
			d.ok.doClick();
			width.setText("5001");
			answerMessage(messages);
			d.ok.doClick();
			width.setText("abc");
			answerMessage(messages);
			d.ok.doClick();
			// A preset size locks the width field, and going back to "Custom" unlocks it. The
			// height keeps the preset's 480.
			d.comboListSizes.setSelectedItem("640x480");
			editable.add(width.isEditable());
			d.comboListSizes.setSelectedItem("Custom");
			// As when the field loses the focus: the number is shown again with the locale's
			// grouping, "2,400" in English.
			width.setValue(2400);
			d.ok.doClick();
		});
		click(frame.NewCanvas);
		// The three messages appear in the order of the entries: 0, then 5001, then "abc".
		assertEquals(Arrays.asList("Width or Height can't be less than 0!", "Width or Height can't be more than 5 000!", "Width and Height must be whole numbers!"), messages);
		assertEquals(Arrays.asList(true, false), editable);
		assertEquals(1, GUIMainFrame.tabbedPane.getTabCount());
		assertEquals(2400, Linked_Lists.canvasPanelsList.get(0).canvasWidth);
		assertEquals(480, Linked_Lists.canvasPanelsList.get(0).canvasHeight);

		// The second dialog is opened from the toolbar button rather than the menu. Cancel closes
		// it and adds no tab.
		Answer<NewCanvasDialog> cancelled = answer(NewCanvasDialog.class, d -> d.cancel.doClick());
		click(find(GUIMainFrame.mainFrame, ToolbarTopPanel.class).NewCanvas);
		assertFalse(cancelled.found.isShowing());
		assertEquals(1, GUIMainFrame.tabbedPane.getTabCount());
	}

	@Test
	public void closeMenuAndTabButtonCloseTheirTab() throws Exception {
		CanvasPanel a = newCanvas();
		CanvasPanel b = newCanvas();
		// Close acts on the selected tab, here the first one, so a goes and b moves to index 0.
		onEdt(() -> GUIMainFrame.tabbedPane.setSelectedIndex(0));
		click(frame.Close);
		assertEquals(1, GUIMainFrame.tabbedPane.getTabCount());
		assertSame(b, Linked_Lists.canvasPanelsList.get(0));
		assertFalse(Linked_Lists.canvasPanelsList.contains(a));
		click(closeButton(0));
		assertEquals(0, GUIMainFrame.tabbedPane.getTabCount());
	}

	@Test
	public void tabButtonsStayTheirOwnAfterATabIsClosed() throws Exception {
		newCanvas();
		CanvasPanel b = newCanvas();
		click(closeButton(0));
		CanvasPanel c = drawnCanvas();
		// c is unsaved, so a prompt would appear if b's button closed c. The handler is stopped
		// afterwards, and a null found shows that no prompt came.
		Answer<JOptionPane> prompt = answerOption(JOptionPane.CANCEL_OPTION);
		click(closeButton(Linked_Lists.canvasPanelsList.indexOf(b)));
		prompt.stopWaiting();
		// After the first tab was closed, b's button still closes b, although b's index has
		// changed.
		assertNull(prompt.found);
		assertEquals(1, GUIMainFrame.tabbedPane.getTabCount());
		assertSame(c, Linked_Lists.canvasPanelsList.get(0));
	}

	@Test
	public void closingAnUnsavedDrawingAsksYesNoOrCancel() throws Exception {
		CanvasPanel a = drawnCanvas();
		CanvasPanel b = drawnCanvas();
		File file = folder.newFile("a.ved");

		answerOption(JOptionPane.CANCEL_OPTION);
		click(closeButton(0));
		assertEquals(2, GUIMainFrame.tabbedPane.getTabCount());

		// Yes followed by a cancelled file chooser leaves the tab open.
		answerOption(JOptionPane.YES_OPTION);
		answerFile(null);
		click(closeButton(0));
		assertEquals(2, GUIMainFrame.tabbedPane.getTabCount());

		// The second tab is selected, but the first tab's button still saves and closes the first
		// drawing. The file then holds a's name and its one shape.
		onEdt(() -> GUIMainFrame.tabbedPane.setSelectedIndex(1));
		answerOption(JOptionPane.YES_OPTION);
		answerFile(file);
		click(closeButton(0));
		assertEquals(1, GUIMainFrame.tabbedPane.getTabCount());
		assertSame(b, Linked_Lists.canvasPanelsList.get(0));
		// The .ved file is one serialized CanvasPanel, read back here with plain Java
		// serialization.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			CanvasPanel saved = (CanvasPanel) in.readObject();
			assertEquals(a.getNameofCanvas(), saved.getNameofCanvas());
			assertEquals(1, saved.getShapeList().size());
		}

		answerOption(JOptionPane.NO_OPTION);
		click(closeButton(0));
		assertEquals(0, GUIMainFrame.tabbedPane.getTabCount());
	}

	@Test
	public void backgroundColorChangesTheCurrentCanvas() throws Exception {
		newCanvas();
		// The newest canvas starts transparent. Choosing a colour clears the transparent flag on
		// that canvas only, and the first canvas stays white.
		CanvasPanel canvas = newCanvas("640x480", "Transparent");
		answerColor(new Color(200, 30, 40));
		click(frame.ChangeBackground);
		assertEquals(new Color(200, 30, 40), canvas.canvasColor);
		assertFalse(canvas.isTransparentSelected);
		assertEquals(Color.WHITE, Linked_Lists.canvasPanelsList.get(0).canvasColor);
	}

	/** Turns System.exit into an exception and remembers its status. */
	private static class ExitTrap extends SecurityManager {
		/**
		 * Null until checkExit runs, so a null status means the action never tried to quit.
		 */
		Integer status;

		/**
		 * Allows every other check. This includes the one for removing the manager in
		 * runTrappingExit, which the restore in the finally block needs.
		 */
		@Override
		public void checkPermission(Permission perm) {}

		@Override
		public void checkExit(int status) {
			this.status = status;
			throw new SecurityException("exit " + status);
		}
	}

	private static Integer runTrappingExit(Runnable r) throws Exception {
		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		try {
			// An exit on the event thread arrives here as an ExecutionException wrapping the
			// SecurityException thrown by checkExit.
			onEdt(r);
		} catch (ExecutionException e) {
			assertTrue(e.getCause() instanceof SecurityException);
		} finally {
			// Removing the manager in finally keeps the trap from catching exits in later tests.
			System.setSecurityManager(null);
		}
		return trap.status;
	}

	@Test
	public void exitClosesEveryTabThenQuits() throws Exception {
		newCanvas();
		drawnCanvas();
		// One drawn canvas asks about saving, and No lets Exit close it unsaved. The blank canvas
		// closes without asking, and the exit status is 0.
		answerOption(JOptionPane.NO_OPTION);
		Integer status = runTrappingExit(frame.Exit::doClick);
		assertEquals(Integer.valueOf(0), status);
		assertEquals(0, GUIMainFrame.tabbedPane.getTabCount());
	}

	@Test
	public void windowCloseStopsOnCancel() throws Exception {
		newCanvas();
		drawnCanvas();
		// Cancel at the save prompt stops the window close before any exit. Both tabs remain and
		// the frame stays visible.
		answerOption(JOptionPane.CANCEL_OPTION);
		Integer status = runTrappingExit(() -> GUIMainFrame.mainFrame.dispatchEvent(
				new WindowEvent(GUIMainFrame.mainFrame, WindowEvent.WINDOW_CLOSING)));
		assertNull(status);
		assertEquals(2, GUIMainFrame.tabbedPane.getTabCount());
		assertTrue(GUIMainFrame.mainFrame.isShowing());
	}
}
