// Stand-in for Minecraft's display slots.
package net.minecraft;

public enum class_8646 { field_45157 }
