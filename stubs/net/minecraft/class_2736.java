// Stand-in for Minecraft's display objective packet.
package net.minecraft;

public record class_2736(class_8646 slot, class_266 objective) {}
