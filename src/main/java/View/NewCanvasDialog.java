package View;

import Controller.CloseTab_ActionListener;
import Controller.NewCanvasDialogAction;

import Model.Linked_Lists;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormatSymbols;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.colorchooser.AbstractColorChooserPanel;

public class NewCanvasDialog extends JDialog 
{
	private static final long serialVersionUID = 1L;
	
	private JLabel labelComboListSizes;	
	private JLabel labelComboListColor;
	
	private JTextField textFieldTabName;
	
	private JFormattedTextField inputCanvasWidth;
	private JFormattedTextField inputCanvasHeight;
	
	private JLabel labelTabName;
	private JLabel labelCanvasWidth;
	private JLabel labelCanvasHeight;
	
	public JPanel InnerTabPanel;
	public JPanel OuterTabPanel;
	private JScrollPane scrollPane;
	
	private boolean isTransparent;
	private Color canvasColor;
	
	private boolean comboListColorSelected;
	
	/**
	 * Static, so the count is shared by all dialogs. It is incremented once per created tab and
	 * never reset here.
	 */
	public static int tabCounter;
	
	public JComboBox<String> comboListColor;
	public JComboBox<String> comboListSizes;
	
	public JButton tabCloseButton;
	
	public JButton ok; 
	public JButton cancel;
	
	private CanvasPanel newCanvas;
	
	/**
	 * The dialog is made visible at the end of the constructor. When it is modal, the constructor
	 * returns only after the dialog is hidden.
	 */
	public NewCanvasDialog(JFrame frame, boolean modal) 
	{
		
		super(frame, modal);
		
		this.setTitle("New Canvas");
		
		Image img = new ImageIcon (NewCanvasDialog.class.getResource("/iconsToolBar/NewCanvas.png")).getImage();
		this.setIconImage(img);
	
		initComponents();
		
		this.pack();
		this.setLocationRelativeTo(frame);
		this.setResizable(false);
		this.setVisible(true);
		
	}
	
	private void initComponents() 
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.setPreferredSize(new Dimension(350, 200));
		
		/* MAIN FORM PANEL */
		this.add(panel);
		/* **************** */
		
		/* LEFT, CANVAS PANEL */
		JPanel leftPanel = new JPanel(new GridLayout(0, 2, 0, 5));
		// Right-to-left orientation makes each two-column row fill from the right, so the field
		// added first lands in the right column and the label added after it on the left. Keep the
		// field-then-label order.
		leftPanel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		leftPanel.setBorder(BorderFactory.createTitledBorder("Canvas options"));
		leftPanel.setPreferredSize(new Dimension(230, 150));
		
		panel.add(leftPanel, BorderLayout.LINE_START);
		/* ********************* */
		
		/* RIGHT, BUTTONS PANEL */
		JPanel rightPanel = new JPanel(new FlowLayout());
		rightPanel.setPreferredSize(new Dimension(133, 150));
		
		panel.add(rightPanel, BorderLayout.LINE_END);
		/* ******************** */
		
		/* NAME OF THE NEW CANVAS */
		textFieldTabName = new JTextField();
		textFieldTabName.setText("New Canvas - " + tabCounter);
		textFieldTabName.selectAll();
		leftPanel.add(textFieldTabName);
		
		labelTabName = new JLabel("Name:");
		leftPanel.add(labelTabName);
		/* ******************** */
		
		/* DROPDOWN MENU WITH CANVAS SIZES OPTIONS */
		String[] presets = {"352x416", "640x480", "800x600", "1600x1200", "1920x1080", "Custom"};
		comboListSizes = new JComboBox<String>(presets);
		// Index 3 is "1600x1200". It is selected before the listener is attached, so choosePreset
		// does not run, and the width and height text set below must be kept in step with this
		// index by hand.
		comboListSizes.setSelectedIndex(3);
		comboListSizes.addActionListener(new NewCanvasDialogAction(this));
		leftPanel.add(comboListSizes);
		
		labelComboListSizes = new JLabel("Size: ");
		leftPanel.add(labelComboListSizes);
		/* ********************* */
		
		/* CANVAS WIDTH INPUT */
		inputCanvasWidth = new JFormattedTextField(0);
		inputCanvasWidth.setText("1600");
		inputCanvasWidth.setEditable(false);
		leftPanel.add(inputCanvasWidth);
		
		labelCanvasWidth = new JLabel("Width:");
		leftPanel.add(labelCanvasWidth);		
		/* **************** */
		
		/* CANVAS HEIGHT INPUT */
		inputCanvasHeight = new JFormattedTextField(0);
		inputCanvasHeight.setText("1200");
		inputCanvasHeight.setEditable(false);
		leftPanel.add(inputCanvasHeight);
				
		labelCanvasHeight = new JLabel("Height:");
		leftPanel.add(labelCanvasHeight);
		/* ***************** */
		
		/* DROPDOWN MENU WITH CANVAS COLORS OPTIONS */
		String[] backgrounds = {"White", "Black", "Transparent", "Custom"};
		comboListColor = new JComboBox<String>(backgrounds);
		// Index 2 is "Transparent". It is selected before the listener is attached, so
		// chooseBackground does not run, and comboListColorSelected stays false until the user
		// picks an entry.
		comboListColor.setSelectedIndex(2);
		comboListColor.addActionListener(new NewCanvasDialogAction(this));
		comboListColorSelected = false;
		leftPanel.add(comboListColor);
		
		labelComboListColor = new JLabel("Background:");
		leftPanel.add(labelComboListColor);
		/* ********************* */
		
		/* OK BUTTON */
		ok =  new JButton("Create...");
		ok.setPreferredSize(new Dimension(120, 50));
		this.getRootPane().setDefaultButton(ok);
		ok.addActionListener(new NewCanvasDialogAction(this));
		rightPanel.add(ok);
		/* ********** */
		
		/* CANCEL BUTTON */
		cancel = new JButton();
		cancel.setPreferredSize(new Dimension(120, 50));
	    cancel.setText("Cancel");
	    cancel.addActionListener(new NewCanvasDialogAction(this));
	    rightPanel.add(cancel);
		/* ************* */
		
	}
	
	/**
	 * Strips no-break spaces and the locale's grouping separator, which the formatted field puts
	 * in when it redisplays its Integer value; "1 600" or "1,600" gives 1600. Any other non-digit,
	 * or empty text, makes parseInt throw NumberFormatException, which Create reports.
	 */
	private int removeNBSPCharacters(String s) 
	{
		s = s.replace("\u00A0", "");
		s = s.replace("" + DecimalFormatSymbols.getInstance().getGroupingSeparator(), "");
		
		return Integer.parseInt(s);
	}
	
	public void newCanvasTab() 
	{
		
		// PREPARE INFORMATION FOR THE NEW CANVAS TAB 
		/** CANVAS WIDTH **/
		int canvasWidth = removeNBSPCharacters(inputCanvasWidth.getText());
		/** CANVAS HEIGHT **/
		int canvasHeight = removeNBSPCharacters(inputCanvasHeight.getText());
		/** NAME OF THE TAB **/
		String nameOfTab = (textFieldTabName.getText() + " @ " + canvasWidth + "x" + canvasHeight);
		/** NAME OF THE CANVAS **/
		String nameOfCanvas = textFieldTabName.getText();
		
		// No entry picked yet means the initial "Transparent" entry is still showing, so this uses
		// the same values that entry sets: transparent over white.
		if(comboListColorSelected == false) 
		{
			isTransparent = true;
			canvasColor = new Color(255, 255, 255); 
		}
		
		// CHECK FOR CANVAS SIZE LIMITS AND CREATE THE NEW CANVAS IF IT FITS WITHIN THEM
		if(canvasWidth <= 5000 && canvasHeight <= 5000) 
		{
			if(canvasWidth > 0 && canvasHeight > 0) 
			{
				// CREATING A NEW CANVAS
				newCanvas =  new CanvasPanel(isTransparent, canvasColor, GUIMainFrame.indexOfTab, nameOfCanvas, nameOfTab, canvasWidth, canvasHeight);
				
				// INCREMENT THE VALUE OF THE INDEX OF TAB
				GUIMainFrame.indexOfTab++;
				
				// ADD THE NEW CANVAS TO THE LIST OF CANVAS PANELS
				Linked_Lists.canvasPanelsList.add(newCanvas);
				
				// NEW TAB INNER PANEL WHICH HOLDS THE CANVAS
				InnerTabPanel = new JPanel();
				InnerTabPanel.setBorder(BorderFactory.createLineBorder(Color.black));
				InnerTabPanel.setLayout(new BoxLayout(InnerTabPanel, BoxLayout.PAGE_AXIS));
				InnerTabPanel.add(newCanvas);
				
				// NEW TAB OUTER PANEL WHICH CONTAINS THE INNER PANEL
				OuterTabPanel = new JPanel();
				// The default FlowLayout keeps the inner panel at its preferred size instead of
				// stretching it to the viewport.
				OuterTabPanel.add(InnerTabPanel, new GridBagConstraints());
				
				// SCROLL PANEL WITH THE INFORMATION OF NEW TAB 
				scrollPane = new JScrollPane(OuterTabPanel);
				// One scroll step moves 35 pixels.
				scrollPane.getVerticalScrollBar().setUnitIncrement(35);
				scrollPane.getHorizontalScrollBar().setUnitIncrement(35);
				
				// THE CANVAS KEEPS A REFERENCE TO THE SCROLL PANE OF ITS TAB
				newCanvas.scrollPane = scrollPane;
				// ADDING A NEW TAB TO THE JTABBEDPANE
				GUIMainFrame.tabbedPane.addTab(null, scrollPane);
				// NAME OF THE NEW TAB 
				JLabel tabNameLabel = new JLabel(newCanvas.nameOfTab);
				tabNameLabel.setFont(new Font("Lucida", Font.BOLD, 11));
				
				// CLOSE BUTTON FOR THE NEW TAB
				tabCloseButton = new JButton();
				// The close button's command carries tabCounter as it was before the increment,
				// which is the same number used in this dialog's default name.
				tabCloseButton.setActionCommand("" + tabCounter);
				tabCounter++;
				tabCloseButton.addActionListener(new CloseTab_ActionListener(this));
				// 20X20 DIMENSION FIXED CLOSE BUTTON
				Dimension dim = new Dimension(20, 20);
				// SETTING THE DIMENSION TO THE BUTTON
				tabCloseButton.setPreferredSize(dim);
				tabCloseButton.setMaximumSize(dim);
				// SET THE BACKGROUND COLOR OF THE BUTTON
				tabCloseButton.setBackground(new Color(200, 200, 200));
				// DO NOT PAINT THE CONTENT AREA OF THE BUTTON
				tabCloseButton.setContentAreaFilled(false);				
				// DEFAULT ICON OF THE BUTTON
				tabCloseButton.setIcon(new CloseTabIcon(new Color(59, 59, 59))); 		            
				// ICON DISPLAYED IF BUTTON IS PRESSED
				tabCloseButton.setPressedIcon(new CloseTabIcon(new Color(0, 0, 0))); 
				// ICON DISPLAYED IF MOUSE HOVERS OVER THE BUTTON
				tabCloseButton.setRolloverIcon(new CloseTabIcon(new Color(200, 0, 0)));  
				
				// PANEL FOR THE NEW TAB NAME WHICH CONTAINS THE NAME AND THE CLOSE BUTTON 
				JPanel tabNamePanel = new JPanel();
				tabNamePanel.setLayout(new BoxLayout(tabNamePanel, BoxLayout.X_AXIS));
				tabNamePanel.setOpaque(false);
				tabNamePanel.add(tabNameLabel);            
				// FIXED GAP OF 7 PIXELS BETWEEN THE NAME AND THE CLOSE BUTTON
				tabNamePanel.add(Box.createRigidArea(new Dimension(7, 0))); 
				tabNamePanel.add(tabCloseButton);
				
				// SETTING THE COMPONENT (NAME + CLOSE BUTTON) TO THE TAB
				GUIMainFrame.tabbedPane.setTabComponentAt(GUIMainFrame.tabbedPane.getTabCount() - 1,tabNamePanel);
				// SETTING THE SELECTED INDEX TO THE NEW TAB
				GUIMainFrame.tabbedPane.setSelectedIndex(GUIMainFrame.tabbedPane.getTabCount() - 1);
				
				// HIDING THE DIALOG
				this.setVisible(false);
				// The dialog is disposed only after a canvas is created. On a size error it stays
				// open so the values can be corrected.
				this.dispose();			
				
			} 
			else 
			{
				// ERROR - ONLY POSITIVE SIZES
				JOptionPane.showMessageDialog(this, "Width or Height can't be less than 0!", "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		else 
		{
			// ERROR - CANVAS SIZE LARGER THAN 5000X5000
			JOptionPane.showMessageDialog(this, "Width or Height can't be more than 5 000!", "Error", JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
	/*
	 * METHOD TO DISPOSE THE NEW CANVAS DIALOG
	 */
	public void DestroyDialog() 
	{
		this.setVisible(false);
		this.dispose();
	}
	
	/*
	 * METHOD TO CHOOSE THE VALUES FOR THE CANVAS SIZE
	 */
	public void choosePreset() 
	{		
		// These strings must match the entries of presets. "Custom" keeps the current numbers and
		// only unlocks both fields.
		String str = (String) (comboListSizes.getSelectedItem());
		
		if(str.equals("352x416")) 
		{
			inputCanvasWidth.setText("352");
			inputCanvasHeight.setText("416");
			
			inputCanvasWidth.setEditable(false);
			inputCanvasHeight.setEditable(false);
		}
		else if(str.equals("640x480")) 
		{
			inputCanvasWidth.setText("640");
			inputCanvasHeight.setText("480");
			
			inputCanvasWidth.setEditable(false);
			inputCanvasHeight.setEditable(false);
		}
		else if(str.equals("800x600")) 
		{
			inputCanvasWidth.setText("800");
			inputCanvasHeight.setText("600");
			
			inputCanvasWidth.setEditable(false);
			inputCanvasHeight.setEditable(false);
		}
		else if(str.equals("1600x1200")) 
		{
			inputCanvasWidth.setText("1600");
			inputCanvasHeight.setText("1200");
			
			inputCanvasWidth.setEditable(false);
			inputCanvasHeight.setEditable(false);
		}
		else if(str.equals("1920x1080")) 
		{
			inputCanvasWidth.setText("1920");
			inputCanvasHeight.setText("1080");
			
			inputCanvasWidth.setEditable(false);
			inputCanvasHeight.setEditable(false);
		}
		else if(str.equals("Custom")) 
		{
			inputCanvasWidth.setEditable(true);
			inputCanvasHeight.setEditable(true);
		}		
		
	}
	
	/*
	 * METHOD TO CHOOSE THE COLOR FOR THE CANVAS COLOR
	 */
	public void chooseBackground() 
	{
		// Every branch sets comboListColorSelected, so newCanvasTab keeps the chosen colour
		// instead of applying its transparent default.
		String str = (String) (comboListColor.getSelectedItem());
		
		if(str.equals("White"))
		{
			isTransparent = false;
			canvasColor = new Color(255, 255, 255); 
			
			comboListColorSelected = true;
		}
		else if(str.equals("Black"))
		{
			isTransparent = false;
			canvasColor = new Color(0, 0, 0); 
			
			comboListColorSelected = true;
		}
		else if(str.equals("Transparent"))
		{
			isTransparent = true;
			canvasColor = new Color(255, 255, 255); 
			
			comboListColorSelected = true;
		}
		else if(str.equals("Custom")) 
		{
			// Custom is opaque unless the chooser is cancelled, which falls back to transparent
			// over white. OK only replaces canvasColor.
			isTransparent = false;
			
			JColorChooser chooser = new JColorChooser();
			chooser.setColor(150, 150, 150);
			
			final JLabel previewLabel = new JLabel("Selected Color");
			previewLabel.setFont(new Font("Serif", Font.BOLD, 48));
			previewLabel.setMinimumSize(new Dimension(400, 200));
			previewLabel.setOpaque(true);
			previewLabel.setBackground(new Color(250,250,250));
			previewLabel.setSize(previewLabel.getPreferredSize());
			previewLabel.setBorder(BorderFactory.createLoweredBevelBorder());
			
			chooser.setPreviewPanel(previewLabel);
			
			ActionListener okActionListener = new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{  
					canvasColor = chooser.getColor();
				}
			};

			ActionListener cancelActionListener = new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvent) 
				{
	    	        isTransparent = true;
	    	        canvasColor = new Color(255, 255, 255); 
	    				
	    	        comboListColorSelected = true;
	    	    }			    
			};

			AbstractColorChooserPanel[] newPanels = new AbstractColorChooserPanel[1];
			// findPanel returns null when no panel's class name matches, which leaves a null entry
			// in the array.
			newPanels[0] = findPanel(chooser, "javax.swing.colorchooser.ColorChooserPanel");
			chooser.setChooserPanels(newPanels);

			// SHOW THE MODAL COLOR CHOOSER DIALOG
			JDialog dialog = JColorChooser.createDialog(GUIMainFrame.mainFrame, "Choose Color", true, chooser, okActionListener, cancelActionListener);
			// The chooser dialog is modal, so this call returns only after it closes, and the flag
			// below is set whatever the outcome.
			dialog.setVisible(true);
			
			comboListColorSelected = true;
		}
		
	}
	
	// FIND THE CHOOSER PANEL WITH THE GIVEN CLASS NAME
	public static AbstractColorChooserPanel findPanel(JColorChooser chooser, String name)
	{
		// Returns the first chooser panel whose runtime class name equals name exactly, or null if
		// none does.
		AbstractColorChooserPanel panels[] = chooser.getChooserPanels();
		for (int i=0;i<panels.length;i++)
		{
			String clsName = panels[i].getClass().getName();
			System.out.println(panels[i].getClass().getName());
			if (clsName.equals(name))
			{
				return panels[i];
			}
		}    
		return null;
	}

}
