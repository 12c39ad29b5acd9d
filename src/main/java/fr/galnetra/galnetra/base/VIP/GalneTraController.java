/*
 * Empty marker interface; GalneTraRouter.configure requires its controller type to implement it.
 */
package fr.galnetra.galnetra.base.VIP;

public interface GalneTraController {
}
