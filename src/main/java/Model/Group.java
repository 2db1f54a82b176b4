package Model;

import View.CanvasPanel;
import View.GUIMainFrame;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.LinkedList;

public class Group extends Element{
	private static final long serialVersionUID = 1L;
	private LinkedList<Element> groupElementList;

  	
	Point oldPosition = new Point();
	
	/**
	 * Moves every selected shape of the current tab's canvas into this group. At least one shape
	 * must be selected, or createGroupSurroundingRect throws NoSuchElementException on getLast.
	 */
	public Group() {
		super(new Point(), new  Point(), new Color(0,0,0));
		setName("Група");
		groupElementList = new LinkedList<Element>();
		int selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		CanvasPanel currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		// Walk backwards so remove(j) only shifts entries already visited. Since add appends, the
		// group holds the shapes in reverse canvas order.
		for (int j =(currentCanvas.getShapeList().size()-1) ; j >=0 ; j--){
			Element shape = currentCanvas.getShapeList().get(j);
			if(shape.getSelected()){
				shape.setSelected(false);
				shape.isGrouped = true;
				// The group carries the canvas's zoom, so its children are drawn at scale 1.
				shape.setScale(1, 1);
				groupElementList.add(shape);
				currentCanvas.getShapeList().remove(j);
			}
		}
		createGroupSurroundingRect();
		setScale(currentCanvas.getZoom(), currentCanvas.getZoom());
		isSelected = true;
	}
	
	/**
	 * Bounding box of all children: smallest MinX/MinY and largest MaxX/MaxY, truncated to int. It
	 * is seeded from the last child instead of a sentinel, so an empty group throws.
	 */
	public void createGroupSurroundingRect(){
		start.x = (int)groupElementList.getLast().getSurroundingRect().getBounds().getMinX();
		start.y = (int)groupElementList.getLast().getSurroundingRect().getBounds().getMinY();
		end.x = (int)groupElementList.getLast().getSurroundingRect().getBounds().getMaxX();
		end.y = (int)groupElementList.getLast().getSurroundingRect().getBounds().getMaxY();
		for (int j =(groupElementList.size()-1) ; j >=0 ; j--){
			Element shape = groupElementList.get(j);
			if (start.x > (int)shape.getSurroundingRect().getBounds().getMinX()) start.x = (int)shape.getSurroundingRect().getBounds().getMinX();
			if (start.y > (int)shape.getSurroundingRect().getBounds().getMinY()) start.y = (int)shape.getSurroundingRect().getBounds().getMinY();
			if (end.x < (int)shape.getSurroundingRect().getBounds().getMaxX()) end.x = (int)shape.getSurroundingRect().getBounds().getMaxX();
			if (end.y < (int)shape.getSurroundingRect().getBounds().getMaxY()) end.y = (int)shape.getSurroundingRect().getBounds().getMaxY();
		}
		modifySurroundingRect(start, end);
	}
	
	@Override
	public void UnGroup(){
		int selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		CanvasPanel currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		AffineTransform translate = AffineTransform.getTranslateInstance(position.x, position.y);
		AffineTransform rotate = AffineTransform.getRotateInstance(Math.toRadians(rotation), centerPoint.x, centerPoint.y);
		for (int j =(groupElementList.size()-1) ; j >=0 ; j--){
			Element child = groupElementList.get(j);
			currentCanvas.getShapeList().add(child);
			// Element.draw applies the child's own translate and rotate before grouped, so the
			// child is handed the group's translate, rotate and grouped as seen from inside its own
			// translate and rotate, followed by what it had in grouped. The scale is not in it: the
			// child takes the group's scale back.
			AffineTransform groupTransform = AffineTransform.getRotateInstance(Math.toRadians(-child.rotation), child.centerPoint.x, child.centerPoint.y);
			groupTransform.translate(-child.position.x, -child.position.y);
			groupTransform.concatenate(translate);
			groupTransform.concatenate(rotate);
			groupTransform.concatenate(grouped);
			groupTransform.translate(child.position.x, child.position.y);
			groupTransform.rotate(Math.toRadians(child.rotation), child.centerPoint.x, child.centerPoint.y);
			groupTransform.concatenate(child.grouped);

			child.grouped.setTransform(groupTransform);
			child.setScale(scale.x, scale.y);
			child.setSelected(true);
		}
		
		// Children are cleared only after all have been re-added to the canvas.
		for (int j =(groupElementList.size()-1) ; j >=0 ; j--){
			groupElementList.remove(j);
		}	
		
		if (groupElementList.isEmpty())isGroupEmpty = true;
	}
	
	@Override
	public Shape getSurroundingRect(){
		return getSurroundingRect(rectangle.getBounds());
	}

	@Override
	public void draw(Graphics2D g2D) {
		AffineTransform old = g2D.getTransform();
		g2D.scale(scale.x, scale.y);
		g2D.translate(position.x, position.y);
		g2D.rotate(Math.toRadians(rotation), centerPoint.x, centerPoint.y);
		g2D.transform(grouped);
		for (int i = (groupElementList.size()-1); i >= 0; i--)
			groupElementList.get(i).draw(g2D);
		drawSurroundingRect(g2D);
		// Restoring the saved transform keeps the group's translate and rotate off shapes drawn
		// after it.
		g2D.setTransform(old);
	}
	
	@Override
	public void addChild(Element el) {
		groupElementList.add(el);
	}
	
	@Override
	public void removeChild(Element el) {
		groupElementList.remove(el);
	}
 
	@Override
	public void modify(Point start, Point last) {
	    modifySurroundingRect(start, last);
		for (int i =(groupElementList.size()-1) ; i >=0 ; i--){
			// Each child gets its own copy of the end point and recomputes its geometry from it.
			groupElementList.get(i).modify(groupElementList.get(i).start, new Point(last));
		}
	}	
}
