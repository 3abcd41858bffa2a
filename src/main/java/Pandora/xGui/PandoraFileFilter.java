/*
 * File chooser filter that shows directories and any file with a pan extension in any case.
 */
package Pandora.xGui;

import java.io.File;
import java.io.Serializable;

import javax.swing.filechooser.FileFilter;

public class PandoraFileFilter extends FileFilter implements Serializable
{	public static final String pandaExtension="pan";

	public boolean accept(File f)
	{
		if(f.isDirectory())
			return true;

		String extension=null;

		String s=f.getName();
		int i=s.lastIndexOf('.');

		// The dot must be neither first nor last: "a.PAN" gives "pan", while ".pan" and "a." give
		// none.
		if
		(	i>0&&
			i<s.length()-1
		)
			extension=s.substring(i+1).toLowerCase();
			
		if
		(	extension!=null&&
			extension.equals(pandaExtension)
		)
			return true;
		else
			return false;	
	}
 
	public String getDescription()
	{	return	"Pandora File (*"+
				pandaExtension+
				")"

				;
	}
}
