package View;

import Controller.CloseTab_ActionListener;
import Model.Element;
import Model.Linked_Lists;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Builds a real GUIMainFrame for each test and drives it as a user would: menu items and buttons
 * are pressed, the mouse is moved by a Robot, and modal dialogs are answered from a watcher
 * thread. After each test every tab is closed through the program's own close path.
 */
public abstract class GuiTestSupport {

	protected GUIMainFrame frame;
	protected Robot robot;

	@Before
	public void openFrame() throws Exception {
		onEdt(() -> {
			try {
				frame = new GUIMainFrame();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		robot = new Robot();
		robot.setAutoDelay(15);
		robot.waitForIdle();
	}

	@After
	public void closeFrame() throws Exception {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w != GUIMainFrame.mainFrame) w.dispose();
		}
		onEdt(() -> {
			try {
				// Switching to the pencil, which nothing draws with, turns the other static tool flags off.
				GUIMainFrame.leftPanel.pencil.doClick();
				// Deselect All also ends the static group selection of the mouse listener.
				if (GUIMainFrame.tabbedPane.getTabCount() > 0) frame.DeSelectAll.doClick();
				for (CanvasPanel canvas : Linked_Lists.canvasPanelsList) canvas.setIsCanvasSaved(true);
				CloseTab_ActionListener close = new CloseTab_ActionListener();
				while (GUIMainFrame.tabbedPane.getTabCount() > 0) close.CloseTab();
			} finally {
				// A tab that a failed test left broken must not reach the next test.
				Linked_Lists.canvasPanelsList.clear();
				NewCanvasDialog.tabCounter = 0;
				GUIMainFrame.mainFrame.dispose();
			}
		});
	}

	/** Runs on the event thread and waits for it, at most 30 s; a modal dialog holds it until answered. */
	protected static void onEdt(Runnable r) throws Exception {
		FutureTask<Void> task = new FutureTask<Void>(r, null);
		SwingUtilities.invokeLater(task);
		task.get(30, TimeUnit.SECONDS);
	}

	protected static void click(AbstractButton b) throws Exception {
		onEdt(b::doClick);
	}

	/** Waits on its own thread for a showing window that holds a T, then hands it to act on the event thread. */
	protected static class Answer<T extends Component> extends Thread {
		public volatile T found;
		private volatile boolean stopped;
		private final Class<T> type;
		private final Consumer<T> act;

		Answer(Class<T> type, Consumer<T> act) {
			this.type = type;
			this.act = act;
			setDaemon(true);
			start();
		}

		@Override
		public void run() {
			long end = System.currentTimeMillis() + 15000;
			while (!stopped && System.currentTimeMillis() < end) {
				for (Window w : Window.getWindows()) {
					final T c = w.isShowing() ? find(w, type) : null;
					if (c != null) {
						found = c;
						SwingUtilities.invokeLater(() -> act.accept(c));
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}

		public void stopWaiting() {
			stopped = true;
		}
	}

	protected static <T extends Component> Answer<T> answer(Class<T> type, Consumer<T> act) {
		return new Answer<T>(type, act);
	}

	/** Answers the next JOptionPane with the given value (JOptionPane.YES_OPTION, NO_OPTION, ...). */
	protected static Answer<JOptionPane> answerOption(int value) {
		return answer(JOptionPane.class, p -> p.setValue(value));
	}

	/** Approves the next file chooser with the given file, or cancels it when file is null. */
	protected static Answer<JFileChooser> answerFile(File file) {
		return answer(JFileChooser.class, c -> {
			if (file == null) {
				c.cancelSelection();
			} else {
				c.setSelectedFile(file);
				c.approveSelection();
			}
		});
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Component> T find(Component root, Class<T> type) {
		if (type.isInstance(root)) return (T) root;
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				T c = find(child, type);
				if (c != null) return c;
			}
		}
		return null;
	}

	/** Canvas > New, then fill the dialog and press Create; returns the new canvas. */
	protected CanvasPanel newCanvas(String size, String background) throws Exception {
		answer(NewCanvasDialog.class, d -> {
			d.comboListSizes.setSelectedItem(size);
			d.comboListColor.setSelectedItem(background);
			d.ok.doClick();
		});
		click(frame.NewCanvas);
		robot.waitForIdle();
		return Linked_Lists.canvasPanelsList.getLast();
	}

	protected CanvasPanel newCanvas() throws Exception {
		return newCanvas("640x480", "White");
	}

	/** The width and height fields of the dialog, in that order. */
	protected static JFormattedTextField sizeField(NewCanvasDialog d, int index) {
		JPanel left = (JPanel) ((Container) d.getContentPane().getComponent(0)).getComponent(0);
		int n = 0;
		for (Component c : left.getComponents()) {
			if (c instanceof JFormattedTextField && n++ == index) return (JFormattedTextField) c;
		}
		return null;
	}

	protected static JButton closeButton(int tab) {
		return (JButton) ((JPanel) GUIMainFrame.tabbedPane.getTabComponentAt(tab)).getComponent(2);
	}

	protected Point onScreen(Component c, int x, int y) {
		Point p = c.getLocationOnScreen();
		return new Point(p.x + x, p.y + y);
	}

	/** Press at (x1, y1) of the component, drag in steps to (x2, y2) and release, with the Robot. */
	protected void drag(Component c, int x1, int y1, int x2, int y2) {
		Point from = onScreen(c, x1, y1);
		robot.mouseMove(from.x, from.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 1; i <= 5; i++) {
			robot.mouseMove(from.x + (x2 - x1) * i / 5, from.y + (y2 - y1) * i / 5);
		}
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	protected void clickAt(Component c, int x, int y) {
		drag(c, x, y, x, y);
	}

	/** Paints the canvas into an image, as it is shown. */
	protected static BufferedImage paint(CanvasPanel canvas) throws Exception {
		BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		onEdt(() -> {
			Graphics2D g = image.createGraphics();
			canvas.paint(g);
			g.dispose();
		});
		return image;
	}

	/** Draws a shape with the given left tool by dragging. */
	protected Element draw(CanvasPanel canvas, AbstractButton tool, int x1, int y1, int x2, int y2) throws Exception {
		click(tool);
		drag(canvas, x1, y1, x2, y2);
		return canvas.getShapeList().getLast();
	}
}
