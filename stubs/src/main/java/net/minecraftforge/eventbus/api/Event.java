// Stand-in for Forge's Event: hands on to the served event bus's Event.
package net.minecraftforge.eventbus.api;

public abstract class Event extends net.neoforged.bus.api.Event {}
