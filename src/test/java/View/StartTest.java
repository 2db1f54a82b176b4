/*
 * Starts the program through Main.main on its own thread and checks the start-up sequence: a
 * ShadowedWindow splash within 2 s, at least 3 s before start-up finishes, then a disposed splash
 * and a main window showing four menus, both toolbars, the side panels and the mouse position
 * field.
 */
package View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JMenuBar;

import org.junit.Test;

public class StartTest extends GuiTestSupport {

	@Test
	public void splashThenMainWindow() throws Exception {
		// The set-up's frame is disposed first, so a showing main frame below comes from Main's
		// run.
		GUIMainFrame.mainFrame.dispose();
		Thread main = new Thread(() -> {
			try {
				Main.main(new String[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		long start = System.currentTimeMillis();
		main.start();
		ShadowedWindow splash = null;
		// Polls every 50 ms for up to 2 s.
		while (splash == null && System.currentTimeMillis() - start < 2000) {
			for (Window w : Window.getWindows()) {
				if (w instanceof ShadowedWindow && w.isShowing()) splash = (ShadowedWindow) w;
			}
			Thread.sleep(50);
		}
		assertNotNull(splash);
		// Waits at most 20 s for Main to return.
		main.join(20000);
		assertTrue(System.currentTimeMillis() - start >= 3000);
		// Not displayable means the splash was disposed, not merely hidden.
		assertFalse(splash.isDisplayable());
		assertTrue(GUIMainFrame.mainFrame.isShowing());
		assertEquals(4, find(GUIMainFrame.mainFrame, JMenuBar.class).getMenuCount());
		assertTrue(ToolbarTopPanel.Toolbar.isShowing() && ToolbarTopPanel.Toolbar2.isShowing());
		assertTrue(GUIMainFrame.leftPanel.isShowing() && GUIMainFrame.RightPanel.isShowing());
		// The shape list has a row of its own below the chosen colour.
		assertFalse(GUIMainFrame.RightPanel.bottom.getBounds().intersects(GUIMainFrame.RightPanel.shapeListPanel.getBounds()));
		assertTrue(StatusbarBottomPanel.MousePosition.isShowing());
	}
}
