/*
 * Checks that menu and toolbar items open the expected dialogs: About shows a message beginning
 * "Creator:", and each unfinished item opens an AlphaVersionDialog that its OK button closes. Each
 * watcher is started before the click because the click waits while the modal dialog is open.
 */
package View;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import org.junit.Test;

public class MenuTest extends GuiTestSupport {

	@Test
	public void aboutShowsTheAuthor() throws Exception {
		Answer<JOptionPane> about = answerOption(JOptionPane.OK_OPTION);
		click(frame.About);
		assertTrue(String.valueOf(about.found.getMessage()).startsWith("Creator:"));
	}

	@Test
	public void unfinishedItemsShowTheAlphaVersionDialog() throws Exception {
		newCanvas();
		ToolbarTopPanel toolbar = find(GUIMainFrame.mainFrame, ToolbarTopPanel.class);
		AbstractButton[] items = { frame.Print, frame.Undo, frame.Redo, frame.ZoomToWindow, frame.ZoomToActualSize,
				frame.Help, toolbar.Print, toolbar.Undo, toolbar.Redo };
		for (AbstractButton item : items) {
			// A new watcher for each item, since an Answer stops after the first matching window
			// it finds.
			Answer<AlphaVersionDialog> dialog = answer(AlphaVersionDialog.class, d -> d.ok.doClick());
			click(item);
			// Ends this watcher if no dialog appeared, so it cannot answer the next item's dialog.
			dialog.stopWaiting();
			assertNotNull(item.getText(), dialog.found);
			assertFalse(dialog.found.isShowing());
		}
	}
}
