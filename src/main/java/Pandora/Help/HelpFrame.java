package Pandora.Help;

import javax.swing.JOptionPane;

public class HelpFrame
{
	
	/**
	 * With a null parent, the dialog is centred on the screen.
	 */
	public static void launch(String topic)
	{
		// Show the topic text in an information dialog
		JOptionPane.showMessageDialog(null, topic, "Help", JOptionPane.INFORMATION_MESSAGE);
	}
}
