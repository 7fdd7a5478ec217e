package com.telbezo.nfninja.model;

/**
 * Lets callers fetch an image file name from any attack or defence type without knowing the
 * concrete type.
 */
public interface HasImage 
{
    /**
     * @return The name of any image file associated with / representative of this object.
     */
    public String getImageFilename(); 
}
