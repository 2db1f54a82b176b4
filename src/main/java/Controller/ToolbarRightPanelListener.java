/*
 * Drives the colour palette. Pressing or dragging on the palette moves both marker panels to the
 * pointer's height, captures the palette from the screen and makes one pixel the current colour.
 * setColor stores that colour's parts in shared static fields, shows it in the current-colour
 * panel and paints it onto every selected shape in the selected tab's canvas. getColor reads the
 * colour back from a selected shape. All state is static, so the palette must be set through the
 * one-argument constructor before any mouse event reaches updateColor.
 */
package Controller;

import Model.Element;
import Model.Linked_Lists;

import View.CanvasPanel;
import View.ColorPallettePanel;
import View.GUIMainFrame;
import View.ToolbarRightPanel;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

public class ToolbarRightPanelListener implements MouseListener, MouseMotionListener {
	public static ColorPallettePanel PallettePanel;
	
	private static int selectedTabIndex;
	private static Element shape;
	public static CanvasPanel currentCanvas;
	
	private static int color;
	private static Color c;
	private static Rectangle r;
	
	public static Point mEvent;
	public static int lastPointX, lastPointY;
	
	public static Color currentColor = new Color(255, 255, 255);
	public static int red, green, blue;
	public static int currentRed, currentGreen, currentBlue;
	public static int oldRed, oldGreen, oldBlue;
	
	public ToolbarRightPanelListener() {
		
	}
	
	
	public ToolbarRightPanelListener(ColorPallettePanel _toolbarRightPanel) {
		ToolbarRightPanelListener.PallettePanel = _toolbarRightPanel;
	}
	
	
	/**
	 * Walks the shape list from end to start and returns the first selected shape's colour, so
	 * with several selected the last one in the list wins. With no tab open or nothing selected it
	 * returns white.
	 */
	public static Color getColor() {
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if (selectedTabIndex >= 0) {
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
			for (int i = currentCanvas.getShapeList().size()-1; i >= 0; i--) {	
				shape = currentCanvas.getShapeList().get(i);
				if (shape.getSelected()) {
					return shape.getColor();
				}
			}
		}
		return new Color(255, 255, 255);
	}
	
	public static void setColor(Color c) {
		currentColor = c;
		currentRed = red = c.getRed();
		currentGreen = green = c.getGreen();
		currentBlue = blue = c.getBlue();
	
        ToolbarRightPanel.currentColorPanel.setBackground(new Color(red, green, blue));

		
        selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
    	if (selectedTabIndex >= 0) {
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
			// The loop does not stop at the first match: every selected shape gets the new colour,
			// and the canvas is refreshed once per selected shape.
			for (int i = currentCanvas.getShapeList().size()-1; i >= 0; i--) {	
				shape = currentCanvas.getShapeList().get(i);
				if (shape.getSelected()) {
					shape.setColor(new Color(red, green, blue));
					currentCanvas.RefreshCanvas();
				}
			}
    	}
	}
	
	public static void updateColor() {
        r = new Rectangle((int) PallettePanel.getLocationOnScreen().getX(), (int) PallettePanel.getLocationOnScreen().getY(), PallettePanel.getWidth(), PallettePanel.getHeight());

        // Clamps the sample point into x 21..29 and y 21..294 of the palette, so a press at (5,
        // 300) is read at (21, 294).
        if (lastPointX <= 21) lastPointX = 21;
        if (lastPointY <= 21) lastPointY = 21;
        if (lastPointX >= 29) lastPointX = 29;
        if (lastPointY >= 294) lastPointY = 294;

		// A new saturation or value must be on screen before the palette is captured.
		PallettePanel.paintImmediately(0, 0, PallettePanel.getWidth(), PallettePanel.getHeight());
		try {
			// The capture rectangle starts at the palette's screen position, so the clamped point,
			// which is in palette coordinates, indexes the image directly.
			BufferedImage image = new Robot().createScreenCapture(r);
			color = image.getRGB(lastPointX, lastPointY);
			c = new Color(color);
		} catch (AWTException e) {}
		setColor(c);
		PallettePanel.repaint();
	}


	@Override
	public void mouseDragged(MouseEvent me) {
		lastPointX = me.getX();
		lastPointY = me.getY();
		ToolbarRightPanel.leftMarkerPanel.markerPointY = lastPointY;
		ToolbarRightPanel.rightMarkerPanel.markerPointY = lastPointY;
		ToolbarRightPanel.leftMarkerPanel.repaint();
		ToolbarRightPanel.rightMarkerPanel.repaint();
		updateColor();
	}

	@Override
	public void mouseMoved(MouseEvent me) {}

	@Override
	public void mouseClicked(MouseEvent me) {}

	@Override
	public void mouseEntered(MouseEvent me) {}

	@Override
	public void mouseExited(MouseEvent me) {}

	@Override
	public void mousePressed(MouseEvent me) {
		lastPointX = me.getX();
		lastPointY = me.getY();
		ToolbarRightPanel.leftMarkerPanel.markerPointY = lastPointY;
		ToolbarRightPanel.rightMarkerPanel.markerPointY = lastPointY;
		ToolbarRightPanel.leftMarkerPanel.repaint();
		ToolbarRightPanel.rightMarkerPanel.repaint();
		updateColor();
	}

	@Override
	public void mouseReleased(MouseEvent me) {}
}
