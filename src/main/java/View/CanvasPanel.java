/*
 * One drawing surface per tab, holding that tab's element list, its color, zoom and save state,
 * and a single mouse listener. Swing calls paintComponent, which clears the panel and runs update.
 * update paints the background under the zoom scale, draws the elements with the zoom undone, then
 * draws the overlay of whichever static tool flag is on. Because the tool flags are static,
 * choosing a tool affects every canvas.
 */
package View;

import Controller.CanvasPanel_MouseListener;
import Controller.ToolbarRightPanelListener;

import Model.Linked_Lists;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.Serializable;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CanvasPanel extends JPanel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public int IndexOfTab;
	public JScrollPane scrollPane;
	public Color canvasColor;
	public Point pressedPoint;
	public Point draggedPoint;
	public int canvasWidth;
	public int canvasHeight;
	/**
	 * Filled and outlined in update only while arrowSelected and allowSelection are both true.
	 */
	public Rectangle selectionRectangle = new Rectangle();
	/**
	 * Side in pixels of each checkerboard cell drawn for a transparent canvas.
	 */
	public int gridSize = 10;
	public boolean allowSelection; 	//do we need to draw the selectionRectangle
	public boolean dropperControl;	//do we need to draw the dropper's window
	public boolean gridBackground;
	public boolean isTransparentSelected; //user desires a transparent canvas
	public boolean FirstInitiolization; 
	private boolean AntiAliasing;
	public static boolean arrowSelected;
	public static boolean lineSelected;
	public static boolean rectangleSelected;
	public static boolean polygoneSelected;
	public static boolean ovalSelected;
	public static boolean pencilSelected;
	public static boolean bucketSelected;
	public static boolean customShapeSelected;
	public static boolean dropperSelected;
	/**
	 * Elements are drawn from index 0 upward, so later entries paint over earlier ones.
	 */
	private Linked_Lists shapeList;
	public String nameOfCanvas;
	public String nameOfTab;
	public boolean IsFileSaved;
	public String savedPath; //saved file's path
	public String savedFileName;
	public boolean isCanvasSaved;
	public transient BufferedImage image; //the dropper's screen capture, not saved
	/**
	 * Only the checkerboard is drawn under this scale in update; the transform is reset before the
	 * elements are drawn.
	 */
	public float zoomValue = 1.0f;

	/**
	 * Leaves shapeList null and attaches no listeners, so setShapeList must be called before the
	 * panel paints.
	 */
	public CanvasPanel(){
		
	}
	
	public CanvasPanel(boolean transparent,Color c, int indexOfTab, String nameOfCanvas, String nameOfTab, int canvasWidth, int canvasHeight){
		super();
		this.canvasWidth = canvasWidth;
		this.canvasHeight = canvasHeight;
		this.setPreferredSize(new Dimension(canvasWidth, canvasHeight));
		shapeList = new Linked_Lists();
		IndexOfTab = indexOfTab;
		this.nameOfCanvas = nameOfCanvas;
		this.nameOfTab = nameOfTab;
		IsFileSaved = false;
		// A newly built panel always finds this flag false, so antialiasing starts on.
		if( FirstInitiolization == false){
			AntiAliasing = true;
			FirstInitiolization = true;
		}
		gridBackground = false;
		isTransparentSelected = transparent;
		canvasColor = c;
		pressedPoint = new Point();
		draggedPoint = new Point();
		// One listener object handles clicks and motion, so a dropper drag sees the press's capture.
		CanvasPanel_MouseListener mouseListener = new CanvasPanel_MouseListener(this);
		addMouseListener(mouseListener);
		addMouseMotionListener(mouseListener);
	}

	@Override
	public void update(Graphics g){
		Graphics2D offgc = (Graphics2D)g;
		// Saved so that the zoom scale applies only to the background and is undone before the
		// elements are drawn.
		AffineTransform space = offgc.getTransform();
		offgc.scale(zoomValue, zoomValue);
		//Logic for building background
		if (isTransparentSelected == true){
			gridBackground = true;
			offgc.setColor(canvasColor);
			this.setBackground(canvasColor);
			offgc.setColor(new Color(204, 204, 204));
			// One extra cell covers the remainder: a width of 95 with gridSize 10 gives 10
			// columns, reaching x=100.
			int w = this.getWidth() / gridSize + 1;
			int h = this.getHeight() / gridSize + 1;
			for (int row = 0; row < h; ++row) {
				for (int col = 0; col < w; ++col) {
					// Cells where row plus column is even are filled grey; the rest show the panel
					// background, which is set to canvasColor.
					if ((row + col) % 2 == 0) {
						offgc.fillRect(col * gridSize, row * gridSize, gridSize, gridSize);
					}
				}
			}
		} else this.setBackground(canvasColor);
		
		//Antialias toggle
		offgc.setTransform(space);
		if (AntiAliasing == true) offgc.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		else offgc.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		offgc.setColor(new Color(0, 0, 0));
		
		//drawing elements from the linked list
		for (int i = 0; i < shapeList.size(); i++) shapeList.get(i).draw(offgc);

		//overlays of the currently selected tool
		offgc.setColor(new Color(150, 150, 150));
		if (arrowSelected && allowSelection) {
			offgc.setStroke(new BasicStroke(1));
			// The selection is filled at 10% opacity, then the composite goes back to full opacity
			// for the outline.
			offgc.setComposite(makeComposite(.10f));
			offgc.setPaint(new Color(51, 153, 255));
			offgc.fill(selectionRectangle);
			offgc.setComposite(makeComposite(1f));
			offgc.draw(selectionRectangle);
			offgc.setPaintMode();
		}
		// Dropper overlay centred on pressedPoint: a grey ring 220 pixels across, and inside it a
		// 200-pixel ring split at draggedPoint.y. The ring shows the current color above that
		// height and the old color from 30 pixels below it, blended in between. With
		// draggedPoint.y at 200, rows above 200 show the current color, 200 to 230 blend, and rows
		// below 230 show the old color.
		if (dropperSelected && dropperControl) {
				//outer circle
				offgc.setColor(new Color(150, 150, 150));
				offgc.setStroke(new BasicStroke(15));
				offgc.drawOval(pressedPoint.x-110, pressedPoint.y-110, 220, 220);
				//old color 
				offgc.setStroke(new BasicStroke(15));
				int red        = ToolbarRightPanelListener.oldRed;
				int green     = ToolbarRightPanelListener.oldGreen;
				int blue       = ToolbarRightPanelListener.oldBlue;
				offgc.setPaint(new GradientPaint(new Point(0, draggedPoint.y-30), new Color(1.0f, 0.0f, 0.0f, 0.0f), 
													   new Point(0, draggedPoint.y), new Color(red, green, blue, 255)));
				offgc.drawOval(pressedPoint.x-100, pressedPoint.y-100, 200, 200);
				//push the current color down
				red        = ToolbarRightPanelListener.currentRed;
				green     = ToolbarRightPanelListener.currentGreen;
				blue       = ToolbarRightPanelListener.currentBlue;
				offgc.setPaint(new GradientPaint(new Point(0, draggedPoint.y), new Color(red, green, blue, 255), 
													   new Point(0, draggedPoint.y+30), new Color(1.0f, 0.0f, 0.0f, 0.0f)));
				offgc.drawOval(pressedPoint.x-100, pressedPoint.y-100, 200, 200);
				//old values
				offgc.setColor(new Color(0, 0, 0));
				offgc.setStroke(new BasicStroke(1));
				offgc.setColor(new Color(150, 150, 150));
				offgc.setStroke(new BasicStroke(1));
		}
	}
	
	/**
	 * super.paintComponent clears the panel to its background color first, so update draws on a
	 * fresh surface each time.
	 */
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		update(g);
	}

	private AlphaComposite makeComposite(float alpha) {
		return (AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
	}

	public void setShapeList(Linked_Lists list) {
		shapeList = list;
	}
	
	public Linked_Lists getShapeList() {
		return (shapeList);
	}
	
	public void updateStatusLabel(int x, int y){
		StatusbarBottomPanel.MousePosition.setText(x+" , "+y);
        StatusbarBottomPanel.MousePosition.revalidate();
        StatusbarBottomPanel.MousePosition.repaint();
	}
	
	public void clearStatusLabel(){
		StatusbarBottomPanel.MousePosition.setText("");
		StatusbarBottomPanel.MousePosition.revalidate();
        StatusbarBottomPanel.MousePosition.repaint();
	}
	
	public void RefreshCanvas(){
		this.repaint();
	}

	public void setAntiAliasing(boolean AntiAliasing){
		this.AntiAliasing = AntiAliasing;
	}
	
	public int getCanvasIndexOfTab(){
		return IndexOfTab;
	}
	
	public void setNameOfTab(String fileName){
		nameOfTab = fileName;
	}
	
	public String getNameofCanvas(){
		return nameOfCanvas;
	}
	
	public boolean getIsFileSaved(){
		return IsFileSaved;
	}
	
	public void setIsFileSaved(boolean isSaved){
		IsFileSaved = isSaved;
	}

	public String getSavedPath() {
		return savedPath;
	}

	public void setSavedPath(String savedPath) {
		this.savedPath = savedPath;
	}

	public void setSavedFileName(String savedFileName) {
		this.savedFileName = savedFileName;
	}

	public boolean getIsCanvasSaved() {
		return isCanvasSaved;
	}

	public void setIsCanvasSaved(boolean canvasSaved) {
		isCanvasSaved = canvasSaved;
	}

	/**
	 * getLocationOnScreen needs the panel to be showing on screen, or Swing throws
	 * IllegalComponentStateException.
	 */
	public double getScreenLocationX() {
		return getLocationOnScreen().getX();
	}
	
	public double getScreenLocationY() {
		return getLocationOnScreen().getY();
	}

	/**
	 * Reads the visible area of scrollPane, which no constructor sets, so it must be assigned from
	 * outside first.
	 */
	public double getScreenLocationWidth() {
		return scrollPane.getVisibleRect().getWidth();
	}
	
	public double getScreenLocationHeight() {
		return scrollPane.getVisibleRect().getHeight();
	}
	
	public float getZoom() {
		return zoomValue;
	}

	/**
	 * Stores the zoom without repainting; update reads it on the next paint.
	 */
	public void setZoom(float value) {
		this.zoomValue = value;
	}
	
	
}
