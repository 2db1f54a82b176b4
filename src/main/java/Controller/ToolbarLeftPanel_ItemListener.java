/*
 * Turns toolbar toggle changes into drawing-tool state. One listener, built with the toolbar
 * panel, receives every item event and matches its source by identity against the panel's tool
 * components. It then hands the event to the matching helper, which copies the new selected or
 * deselected state into a static flag on CanvasPanel. Because the flags are static, the chosen
 * tool is shared by every canvas and is read there rather than passed along.
 */
package Controller;

import View.CanvasPanel;
import View.ToolbarLeftPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;

public class ToolbarLeftPanel_ItemListener implements ItemListener {

	/**
	 * Without this panel the listener ignores all events, since every match is made against its
	 * fields.
	 */
	private ToolbarLeftPanel leftPanelItem;
	private JComponent viewComponent;
	
	public ToolbarLeftPanel_ItemListener(ToolbarLeftPanel _leftPanelItem) {
		this.leftPanelItem = _leftPanelItem;
	}
	
	@Override
    public void itemStateChanged(ItemEvent ie) {
        // The cast throws ClassCastException if an event comes from something that is not a
        // JComponent. Sources are compared by reference, so only the exact instances held by the
        // panel match.
        viewComponent = (JComponent) ie.getSource();
        if (this.leftPanelItem != null) {
        	if (viewComponent == leftPanelItem.arrow) {
                this.isSelectedArrow(ie);
            }
            if (viewComponent == leftPanelItem.line) {
    			this.isSelectedLine(ie);
            }
            if (viewComponent == leftPanelItem.rectangle) {
                this.isSelectedRectangle(ie);
            }
            if (viewComponent == leftPanelItem.polygone) {
    			this.isSelectedPolygone(ie);
            }
            if (viewComponent == leftPanelItem.oval) {
                this.isSelectedOval(ie);
            }
            if (viewComponent == leftPanelItem.pencil) {
                this.isSelectedPencil(ie);
            }
            if (viewComponent == leftPanelItem.bucket) {
            	this.isSelectedBucket(ie);
            }

            if (viewComponent == leftPanelItem.custom) {
            	this.isSelectedCustom(ie);
            }
            if (viewComponent == leftPanelItem.dropper) {
            	this.isSelectedDropper(ie);
            }
        }
    }
	
	private void isSelectedArrow(ItemEvent ie) {
		// Only SELECTED and DESELECTED change the flag, and any other state change leaves it as it
		// was. Every helper below follows this same pattern for its own flag.
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			CanvasPanel.arrowSelected = true;
		}
		else if (ie.getStateChange() == ItemEvent.DESELECTED) {
			CanvasPanel.arrowSelected = false;
		}
	}
	
	private void isSelectedLine(ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			CanvasPanel.lineSelected = true;
		}
		else if (ie.getStateChange() == ItemEvent.DESELECTED) {
			CanvasPanel.lineSelected = false;
		}
	}
	private void isSelectedRectangle(ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			CanvasPanel.rectangleSelected = true;
		}
		else if (ie.getStateChange() == ItemEvent.DESELECTED) {
			CanvasPanel.rectangleSelected = false;
		}
	}
	private void isSelectedPolygone(ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			CanvasPanel.polygoneSelected = true;
		}
		else if (ie.getStateChange() == ItemEvent.DESELECTED) {
			CanvasPanel.polygoneSelected = false;
		}
	}
	private void isSelectedOval(ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			CanvasPanel.ovalSelected = true;
		}
		else if (ie.getStateChange() == ItemEvent.DESELECTED) {
			CanvasPanel.ovalSelected = false;
		}
	}
	private void isSelectedPencil(ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			CanvasPanel.pencilSelected = true;
		}
		else if (ie.getStateChange() == ItemEvent.DESELECTED) {
			CanvasPanel.pencilSelected = false;
		}
	}
	private void isSelectedBucket(ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			CanvasPanel.bucketSelected = true;
		}
		else if (ie.getStateChange() == ItemEvent.DESELECTED) {
			// Turning the bucket off also clears the dropper flag, so leaving the bucket ends both
			// tools even if the dropper toggle sends no event of its own.
			CanvasPanel.bucketSelected = false;
			CanvasPanel.dropperSelected = false;
		}
	}
	private void isSelectedCustom(ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			CanvasPanel.customShapeSelected = true;
		}
		else if (ie.getStateChange() == ItemEvent.DESELECTED) {
			CanvasPanel.customShapeSelected = false;
		}
	}
	private void isSelectedDropper(ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			CanvasPanel.dropperSelected = true;
		}
		else if (ie.getStateChange() == ItemEvent.DESELECTED) {
			CanvasPanel.dropperSelected = false;
		}
	}
}
