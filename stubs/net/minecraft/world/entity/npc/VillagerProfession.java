// Stand-in for Minecraft's VillagerProfession: none, armorer, butcher, cartographer, cleric, farmer, fisherman,
// fletcher, leatherworker, librarian, mason, nitwit, shepherd, toolsmith, weaponsmith, in that order.
package net.minecraft.world.entity.npc;

public enum VillagerProfession { f_35585_, f_35586_, f_35587_, f_35588_, f_35589_, f_35590_, f_35591_, f_35592_, f_35593_, f_35594_, f_35595_, f_35596_, f_35597_, f_35598_, f_35599_ }
