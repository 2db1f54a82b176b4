/*
 * Routes mouse events on a drawing canvas according to which tool flag on CanvasPanel is set. For
 * a shape tool, a press adds a zero-size shape at the press point, a drag stretches that shape,
 * and the release removes shapes that stayed about one pixel in size. For the arrow tool, a press
 * selects, toggles or starts moving shapes, and a drag either grows a rubber-band rectangle or
 * moves the selected shapes. For the dropper tool, a press and each drag sample a color from a
 * screen capture of the canvas. Press must come before drag, since mouseDragged reads
 * pressedPoint, dragShape and the shape list as the press left them. Most of the state lives in
 * static fields, so every listener instance shares it.
 */
package Controller;

import Model.CustomShape;
import Model.Element;
import Model.Ellipse;
import Model.Line;
import Model.Rect;
import Model.Star;

import View.CanvasPanel;
import View.GUIMainFrame;
import View.ToolbarTopPanel;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * <h1>CanvasPanelMouseListener.</h1>
 * <p>Методи за работа с мишката</p>
 * 
 *
 */
public class CanvasPanel_MouseListener implements MouseListener, MouseMotionListener, Serializable{

	private static final long serialVersionUID = 1L;
	public CanvasPanel canvasPanel;
	/**
	 * mouseDragged reads these flags to decide between moving shapes and rubber-band selection,
	 * and mouseReleased resets both of them.
	 */
	private static boolean dragShape, rightBottomCorner;	
	/**
	 * Set to true when a rubber band covers more than one shape or a Ctrl-click selects a shape.
	 * While it is true, the next plain press follows the group branch instead of single selection.
	 */
	public static boolean groupSelection;
	/**
	 * Set on press. During an arrow drag it is moved forward on every event, so each move is
	 * measured from the previous event rather than from the original press.
	 */
	private static Point pressedPoint = new Point();
	private static Point draggedPoint = new Point();
	/**
	 * Holds the last dropper position, so the 250x250 area around the old magnifier can be
	 * repainted when the pointer moves.
	 */
	private static int oldDraggedX, oldDraggedY;
	/**
	 * Static, and left pointing at the last shape a loop visited, which is not always a selected
	 * shape.
	 */
	public static  Element currentShape;
	private Rectangle r, rOld;
	private Color c;

	/**
	 * Конструктор към класа CanvasPanelMouseListener
	 */
	public CanvasPanel_MouseListener(CanvasPanel _canvasPanel) {
		canvasPanel = _canvasPanel;

		// r and rOld start with different bounds, so a comparison between them fails until a real
		// capture stores the canvas bounds in r.
		r = new Rectangle(2, 2, 2, 2);
		rOld = new Rectangle(1, 1, 1, 1);
	}						

	/**
	 * Метод, който извиква съответния метод съобразно избрания инструмент и евента
	 */
	public void mousePressed(MouseEvent me) {		
		
		// The press point is kept here and also copied into canvasPanel.pressedPoint, which the
		// canvas itself reads.
		pressedPoint = me.getPoint();
		canvasPanel.pressedPoint.x = me.getX(); // координатаX
		canvasPanel.pressedPoint.y = me.getY(); // координатаY

		// Seeds the old position so that the first dropper repaint in mouseDragged clears the area
		// around the press point.
		oldDraggedX = pressedPoint.x;
		oldDraggedY = pressedPoint.y;

		// Any shape tool first clears all selections, so that the shape added below ends up as the
		// only selected one.
		if(CanvasPanel.lineSelected || CanvasPanel.rectangleSelected || CanvasPanel.polygoneSelected
				|| CanvasPanel.ovalSelected || CanvasPanel.customShapeSelected){
			// secondary selection  
			for (int j = canvasPanel.getShapeList().size() - 1; j >= 0; j--) {
				Element shape = canvasPanel.getShapeList().get(j);
				shape.setSelected(false);
			}
		}
		// The new shape starts with identical start and end points at the press. mouseDragged then
		// stretches it through modify. The sliders are reset to 0 for the fresh shape, and the
		// canvas is marked unsaved. The rectangle, star, ellipse and custom-shape branches below
		// follow the same steps.
		if(CanvasPanel.lineSelected){
			// семе първата точка
			canvasPanel.getShapeList().add(new Line(pressedPoint, pressedPoint, Element.basicColor));
			canvasPanel.getShapeList().getLast().setSelected(true);
			ToolbarTopPanel.rotationSlider.setValue(0);
			ToolbarTopPanel.strokeSlider.setValue(0);
			ToolbarTopPanel.opacitySlider.setValue(0);
			canvasPanel.isCanvasSaved = false;
			canvasPanel.repaint();		
		}
		if (CanvasPanel.rectangleSelected) {
			// семе първата точка
			canvasPanel.getShapeList().add(new Rect(pressedPoint, pressedPoint, Element.basicColor));
			canvasPanel.getShapeList().getLast().setSelected(true);
			ToolbarTopPanel.rotationSlider.setValue(0);
			ToolbarTopPanel.strokeSlider.setValue(0);
			ToolbarTopPanel.opacitySlider.setValue(0);
			canvasPanel.isCanvasSaved = false;
			canvasPanel.repaint();
		}
		if (CanvasPanel.polygoneSelected) {
			// семе първата точка
			canvasPanel.getShapeList().add(new Star(pressedPoint,pressedPoint,Element.basicColor));
			canvasPanel.getShapeList().getLast().setSelected(true);
			ToolbarTopPanel.rotationSlider.setValue(0);
			ToolbarTopPanel.strokeSlider.setValue(0);
			ToolbarTopPanel.opacitySlider.setValue(0);
			canvasPanel.isCanvasSaved = false;
			canvasPanel.repaint();
		}
		if (CanvasPanel.ovalSelected) {
			// семе първата точка
			canvasPanel.getShapeList().add(new Ellipse(pressedPoint, pressedPoint, Element.basicColor));
			canvasPanel.getShapeList().getLast().setSelected(true);
			ToolbarTopPanel.rotationSlider.setValue(0);
			ToolbarTopPanel.strokeSlider.setValue(0);
			ToolbarTopPanel.opacitySlider.setValue(0);
			canvasPanel.isCanvasSaved = false;
			canvasPanel.repaint();
		}
		if(CanvasPanel.customShapeSelected) {
			canvasPanel.getShapeList().add(new CustomShape(pressedPoint, pressedPoint, Element.basicColor));
			canvasPanel.getShapeList().getLast().setSelected(true);
			ToolbarTopPanel.rotationSlider.setValue(0);
			ToolbarTopPanel.strokeSlider.setValue(0);
			ToolbarTopPanel.opacitySlider.setValue(0);
			canvasPanel.isCanvasSaved = false;
			canvasPanel.repaint();
		}
		// Selected shapes are deselected before the capture so that their selection outlines are
		// not part of the sampled pixels.
		if(CanvasPanel.dropperSelected){
			canvasPanel.dropperControl = true;
			
			// secondary selection  
			for (int j = canvasPanel.getShapeList().size() - 1; j >= 0; j--) {
				Element shape = canvasPanel.getShapeList().get(j);
				if(shape.getSelected()){
					shape.setSelected(false);
					canvasPanel.RefreshCanvas();
				}
			}
			// createScreenImage sets r to the canvas's on-screen bounds, so the capture below
			// covers the same area. Because the image starts at the canvas's top-left corner,
			// panel coordinates index it directly. For example, a press at (30,40) reads pixel
			// (30,40) of the image.
			createScreenImage();
			// Repaints a 240x240 square centred on the press. 240/2 is 120, so the square spans
			// x-120 to x+120.
			canvasPanel.repaint(pressedPoint.x-240/2, pressedPoint.y-240/2,240*1,240*1);				
			
			try{
				canvasPanel.image = new Robot().createScreenCapture(r);
				c = new Color(canvasPanel.image.getRGB(pressedPoint.x, pressedPoint.y));
			}catch(AWTException e){
			}

			// The current color's components are stored as the old values before setColor replaces
			// the current color with the sampled one.
			int red = ToolbarRightPanelListener.currentColor.getRed();
			int green = ToolbarRightPanelListener.currentColor.getGreen();
			int blue = ToolbarRightPanelListener.currentColor.getBlue();
			ToolbarRightPanelListener.oldRed = red;
			ToolbarRightPanelListener.oldGreen = green;
			ToolbarRightPanelListener.oldBlue = blue;
			ToolbarRightPanelListener.setColor(c);
		}
		if(CanvasPanel.arrowSelected){								
			// The rubber-band rectangle is anchored at the press. mouseDragged sets its size.
			canvasPanel.selectionRectangle.x = pressedPoint.x;
			canvasPanel.selectionRectangle.y= pressedPoint.y;

			//basic group selection
			if(me.isControlDown()){
				// With Ctrl held, the list is scanned from the last element (drawn on top)
				// downwards. The first shape whose bounds contain the point has its selection
				// toggled, and the method returns, so no drag starts. If no shape is hit, it also
				// returns.
				for (int i = canvasPanel.getShapeList().size() -1; i >= 0; i--){
					currentShape = canvasPanel.getShapeList().get(i);
					if(currentShape.getSelected()){
						if(currentShape.getSurroundingRect().contains(pressedPoint)){
							currentShape.setSelected(false);
							groupSelection = false;
							return;
						}						
					}else{
						if(currentShape.getSurroundingRect().contains(pressedPoint)){
							currentShape.setSelected(true);
							groupSelection = true;
							return;
						}						
					}					
				}
				return;	
			}				
			
			// Логиката след като селектираме повече от една фигура.
			if(groupSelection){
				// With a group active, a press inside a selected shape starts moving the whole
				// group. A press on an unselected shape changes nothing. When every shape misses
				// the point, so the count equals the list size, the group is cleared.
				int countUnselectedShapes = 0;
				
				for (int i = canvasPanel.getShapeList().size() -1; i >= 0; i--){
					Element shape = canvasPanel.getShapeList().get(i);
					if( shape.getSurroundingRect().contains(pressedPoint)){
						if(shape.getSelected()){
							dragShape = true;
							groupSelection = true;
						}						
					}else{
						countUnselectedShapes++;
					}
				}	
				
				// При кликване върху празно пространство заличава група селекцията.
				if(countUnselectedShapes == canvasPanel.getShapeList().size()){
					for (int j = canvasPanel.getShapeList().size() - 1; j >= 0; j--) {
						Element shape = canvasPanel.getShapeList().get(j);
						shape.setSelected(false);
					}
					dragShape = false;
					groupSelection = false;
					
					return;
				}
				return;		
			} 

			if(!groupSelection){
				// Single selection: the topmost hit shape becomes the only selected shape, and the
				// sliders load its rotation, stroke and opacity scaled by 100 (0.5 gives 50). Each
				// miss before the hit clears all selections, so a press on empty space leaves
				// nothing selected.
				canvasPanel.allowSelection = false;
				// движение на елемнт 
				for (int i = canvasPanel.getShapeList().size() -1; i >= 0; i--) {
					currentShape = canvasPanel.getShapeList().get(i);
					if (currentShape.getSurroundingRect().contains(pressedPoint)) {						
						//secondary selection
						for (int j = canvasPanel.getShapeList().size() - 1; j >= 0; j--) {
							Element shape = canvasPanel.getShapeList().get(j);
							shape.setSelected(false);	
						}
						// select the single currentShape
						currentShape.setSelected(true);
						ToolbarTopPanel.rotationSlider.setValue(currentShape.getRotation());
						ToolbarTopPanel.strokeSlider.setValue(currentShape.getStrokeSize());
						ToolbarTopPanel.opacitySlider.setValue((int)(currentShape.getOpacity()*100));
						dragShape = true;
						break;
					}else{
						//secondary selection
						for (int j = canvasPanel.getShapeList().size() - 1; j >= 0; j--) {
							Element shape = canvasPanel.getShapeList().get(j);
							shape.setSelected(false);	
						}
					}					
				}

				// Corner areas: a press inside a shape's leftTopCorner returns, and a press inside
				// its rightTopCorner selects that shape.
				for (int i = canvasPanel.getShapeList().size() -1; i >= 0; i--){
					currentShape = canvasPanel.getShapeList().get(i);
						if (currentShape.leftTopCorner.contains(pressedPoint)){
							//reserved
							return;	
						}else{
							if (currentShape.rightTopCorner.contains(pressedPoint)) {
								//reserved
								currentShape.setSelected(true);
								return;
								}						
							}
					}
				return;
				}
			}
		}

   /**
    * Метод, който извиква съответния метод съобразно избрания инструмент и евента 
    */
	public void mouseDragged(MouseEvent me) {
		
		draggedPoint = me.getPoint();
		canvasPanel.draggedPoint.x = me.getX();
		canvasPanel.draggedPoint.y = me.getY();

		// pressedPoint is not moved forward here, so modify always receives the original anchor.
		// While Shift is held, the shape is left unchanged for that event.
		if (CanvasPanel.lineSelected
				|| CanvasPanel.ovalSelected	|| CanvasPanel.rectangleSelected || CanvasPanel.polygoneSelected || CanvasPanel.customShapeSelected) {
			/* чрез тези методи получаваме цялостната drawable фигура, отдадена в себе си с transforms and etc*/
			
			Element shape = canvasPanel.getShapeList().getLast();
			if(!me.isShiftDown()){
				shape.modify(pressedPoint, draggedPoint);
			}
			canvasPanel.repaint();
		}
		if(CanvasPanel.arrowSelected){								
			canvasPanel.allowSelection = true;
			// Normalised so that the width and height are never negative. For example, a press at
			// (100,80) and a drag to (60,120) give x=60, y=80, w=40, h=40.
			canvasPanel.selectionRectangle.setRect(Math.min(pressedPoint.x, draggedPoint.x), Math.min(pressedPoint.y, draggedPoint.y), Math.abs(pressedPoint.x-draggedPoint.x), Math.abs(pressedPoint.y-draggedPoint.y));
				
			// Reserved editable corners
			if (rightBottomCorner){
				canvasPanel.allowSelection = false;
				if(currentShape.getSelected()){
					currentShape.modify(currentShape.start,draggedPoint);
					canvasPanel.repaint();
				}
			}
			
			// Shapes whose bounds lie entirely inside the rubber band are selected, and all others
			// are deselected. More than one selected shape switches on group mode.
			if(!dragShape){
				int countSelectedShapes = 0;
				boolean oneShapeSelected = false;
				
				for (int i = 0; i < canvasPanel.getShapeList().size(); i++){
					Element shape = canvasPanel.getShapeList().get(i);
					if(canvasPanel.selectionRectangle.contains(shape.getSurroundingRect().getBounds())){
						shape.setSelected(true);
						if(!oneShapeSelected){
							oneShapeSelected = true;
						}
						countSelectedShapes++;
					}else{
						shape.setSelected(false);
					}					
					canvasPanel.repaint();
				}
				if(countSelectedShapes > 1){
					groupSelection = true;
				}else{
					groupSelection = false;
				}
			}else if(dragShape){
				canvasPanel.allowSelection = false;
				// Every selected shape is moved by the offset since the last event, and then the
				// anchor advances. For example, a press at (10,10) and an event at (15,12) move
				// shapes by (5,2), and the next offset is measured from (15,12).
				for (int i = 0; i < canvasPanel.getShapeList().size(); i++){
					currentShape = canvasPanel.getShapeList().get(i);
					if(currentShape.getSelected()){
						Point elementPosition = currentShape.getPosition();
						currentShape.setPosition(elementPosition.x+(me.getPoint().x -pressedPoint.x), elementPosition.y+(me.getPoint().y-pressedPoint.y));
					}
				}
				pressedPoint = me.getPoint();
				canvasPanel.isCanvasSaved = false;
				canvasPanel.repaint();
			}
		}

		if(CanvasPanel.dropperSelected){  
			// The current on-screen bounds of the canvas. The dragged point is then clamped into
			// 0..width-1 and 0..height-1 so that getRGB stays inside the image. For example, with
			// width 800, x=900 becomes 799 and x=-5 becomes 0.
			rOld = new Rectangle((int)canvasPanel.getLocationOnScreen().getX(), (int)canvasPanel.getLocationOnScreen().getY(), canvasPanel.getWidth(), canvasPanel.getHeight());
			
			if(draggedPoint.x <= 0){
				draggedPoint.x = 0;
			}
			if(draggedPoint.y <= 0){
				draggedPoint.y = 0;
			}
			
			if(draggedPoint.x >= canvasPanel.getWidth()){
			  draggedPoint.x = canvasPanel.getWidth() -1;
			}
			if(draggedPoint.y >= canvasPanel.getHeight()){
			  draggedPoint.y = canvasPanel.getHeight() -1;
			}			
			// Repaints the area around the previous position to erase the old magnifier. The
			// matching repaint at the end covers the new position.
			canvasPanel.repaint(oldDraggedX-250/2,oldDraggedY-250/2,250,250);
			
			canvasPanel.dropperControl = true;
			canvasPanel.pressedPoint.x = me.getX();
			canvasPanel.pressedPoint.y = me.getY();
			
			// по-бърза и рядко се изпълнява 
			if(!r.getBounds().equals(rOld.getBounds())){
			 createScreenImage();
			}			

			c = new Color(canvasPanel.image.getRGB(draggedPoint.x, draggedPoint.y));		
			ToolbarRightPanelListener.setColor(c);
			ToolbarRightPanelListener.PallettePanel.repaint();
			oldDraggedX = me.getX();
			oldDraggedY = me.getY();
			canvasPanel.repaint(oldDraggedX-250/2,oldDraggedY-250/2,250,250);
		}
	}
	
	/**
	 * Captures the canvas's on-screen area into canvasPanel.image and stores that rectangle in r,
	 * which mouseDragged compares against. If Robot throws AWTException, the previous image is
	 * kept.
	 */
	public void createScreenImage(){
		r = new Rectangle((int)canvasPanel.getLocationOnScreen().getX(), (int)canvasPanel.getLocationOnScreen().getY(), canvasPanel.getWidth(), canvasPanel.getHeight());
		try{
			canvasPanel.image = new Robot().createScreenCapture(r);
		}catch(AWTException e){
		}
	}
	
	/**
	 * Метод, който отговаря на релийс евента и свързаните отричания
	 */
	public void mouseReleased(MouseEvent me) {
		
		// Removes every shape in the list whose bounds are at most 1x1, such as a shape from a
		// click without a drag. The loop runs backwards so that a removal does not shift indices
		// it has not yet visited.
		if(CanvasPanel.lineSelected || CanvasPanel.rectangleSelected || CanvasPanel.polygoneSelected
				|| CanvasPanel.ovalSelected || CanvasPanel.customShapeSelected){
			Rectangle2D r = new Rectangle2D.Double(0,0,0,0);				
			for (int j = canvasPanel.getShapeList().size() - 1; j >= 0; j--) {
				Element shape = canvasPanel.getShapeList().get(j);
				r.setRect(shape.getSurroundingRect().getBounds());
				if(r.getWidth() <= 1 && r.getHeight() <= 1){
					canvasPanel.getShapeList().remove(j);
				}
			}
		}

		// Drag state is reset on every release, whatever tool is active, so the next press starts
		// fresh.
		rightBottomCorner = false;		
		dragShape = false;
		if(canvasPanel.allowSelection && CanvasPanel.arrowSelected) {
			canvasPanel.allowSelection = false;
		}
		if(CanvasPanel.dropperSelected){
			// Ends the dropper state that press and drag set to true.
			canvasPanel.dropperControl = false;
		}
		canvasPanel.repaint();
	}
	
	public void mouseExited(MouseEvent me) {
		// show the arrow cursor when the mouse is out of the panel
		Cursor cursor = Cursor.getDefaultCursor(); //Get the default cursor
		// Restores the default cursor, which mouseMoved may have replaced with a tool cursor.
		GUIMainFrame.mainFrame.setCursor(cursor); //Set it to the frame
		canvasPanel.clearStatusLabel();
	}

	public void mouseEntered(MouseEvent me) {
	}

	/**
	 * Метод, който извиква съответния метод съобразно избрания инструмент и евента
	 */
	public void mouseMoved(MouseEvent me) {
		
		// Shows the pointer coordinates and loads both tool icons on every move. The bucket or
		// dropper cursor is applied only while its tool flag is set. The hotspot (0,31) is the
		// point on the icon that marks the click position.
		canvasPanel.updateStatusLabel(me.getX(), me.getY());
		Toolkit toolkit = Toolkit.getDefaultToolkit();
	    Image bucket  = toolkit.getImage(getClass().getResource("/iconsLeftToolBar/Bucket_icon.png"));
	    Image dropper  = toolkit.getImage(getClass().getResource("/iconsLeftToolBar/Dropper_icon.png"));
	    Point hotSpot = new Point(0,31); //start bottom-left corner
	    if(CanvasPanel.bucketSelected){
	    	Cursor cursor = toolkit.createCustomCursor(bucket, hotSpot, "Bucket");
	    	GUIMainFrame.mainFrame.setCursor(cursor); //Set it to the frame
	    }
	    if(CanvasPanel.dropperSelected){
	    	Cursor cursor = toolkit.createCustomCursor(dropper, hotSpot, "Dropper");
	    	GUIMainFrame.mainFrame.setCursor(cursor); //Set it to the frame
	    }
	}
	
	public void mouseClicked(MouseEvent me){
	}
}
