/*
 * A small dialog with a fixed message and an OK button, built and shown entirely by its
 * constructor; the button's action is handled by a separate listener that is given this dialog.
 */
package View;

import Controller.AlphaVersionDialogAction;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AlphaVersionDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel panel;
	private JLabel label;
	public JButton ok;		
	
	public AlphaVersionDialog(JFrame frame, boolean modal) {
		super(frame, modal);			
		setTitle("Алфа Версия");
		initComponents();
		pack();
		setLocationRelativeTo(frame);
		setResizable(false);
		// With modal true, this call blocks until the dialog closes, so the constructor returns
		// only after that.
		setVisible(true);
	}

	private void initComponents() {
		panel = new JPanel();
		this.add(panel);
		panel.setPreferredSize(new Dimension(300, 50));
		label = new JLabel("Тази функционалност все още не е налична!");
		panel.add(label);
		
		ok = new JButton("Добре");
		getRootPane().setDefaultButton(ok);
		ok.addActionListener(new AlphaVersionDialogAction(this));
		panel.add(ok);
	}
}
