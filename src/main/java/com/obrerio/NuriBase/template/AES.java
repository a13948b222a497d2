package com.obrerio.NuriBase.template;

/**
 * GameActivity keeps a field of this type; no member of it is called.
 */
public class AES {
}
