package Pandora.Help;

import java.util.LinkedList;

/**
 * This class encapsulates the Help strings.
 * 
 */

public class HelpAccessProcedures
{
	// These are the String fields of any help pages constructed in the system.
	private String title;
	private String body;
	private LinkedList<String> kWList;
	
	/**
	 * The list itself is stored, not a copy. Changes made by the caller and through addKW are seen
	 * by both sides.
	 */
	public HelpAccessProcedures(String title, String body, LinkedList<String> kWList)
	{
		this.title = title;
		this.body = body;
		this.kWList = kWList;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public String getBody()
	{
		return body;
	}
		
	public LinkedList<String> getKW()
	{
		return kWList;
	}
	// Adds a keyword to this help page unless it is already present.
	public void addKW(String S)
	{
		if(!kWList.contains(S))
		{
			kWList.add(S);
		}
	}
}
