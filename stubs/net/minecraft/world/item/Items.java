// Stand-in for Minecraft's Items: bow, crossbow, elytra, iron axe, then the wooden, stone, iron, golden, diamond
// and netherite swords.
package net.minecraft.world.item;

public enum Items { f_42411_, f_42717_, f_42741_, f_42386_, f_42420_, f_42425_, f_42383_, f_42430_, f_42388_, f_42393_ }
