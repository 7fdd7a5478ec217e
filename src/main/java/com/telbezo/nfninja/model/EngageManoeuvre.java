package com.telbezo.nfninja.model;

public interface EngageManoeuvre extends HasImage 
{
	/**
	 * Returns the paired manoeuvre on the opposite side: a defence for an attack, an attack for a
	 * defence.
	 */
	public EngageManoeuvre getCounter();
	/**
	 * @return The description of this item that should be shown on Button items.
	 */
	public String getDescription(); 

	/**
	 * @return The name of this item that should be shown on Button items.
	 */
	public String getName(); 
}
