/*
 * Holds two kinds of lookup data as public static fields: int constants named INDEX_ with values
 * from 0 to 73, and int arrays named ATTRS_ filled with hexadecimal values. No method here reads,
 * writes or links any of them, so which index is meant for which array is decided only by the code
 * that uses them. The INDEX values are compile-time constants, while the arrays are built when the
 * class is first initialized. Index values repeat freely under different names, and the same
 * hexadecimal value often appears in several arrays, so neither a number nor an entry maps back to
 * a single field.
 */
package app.resources;

/**
 * Declared abstract but given a public no-argument constructor, so it can be instantiated only
 * through a subclass; every member besides that constructor is static, so callers reach the data
 * as AttributeIds.NAME and never need an instance.
 */
public abstract class AttributeIds {

	/**
	 * Does nothing, because the class keeps no instance state.
	 */
	public AttributeIds() {
	}

	/**
	 * Like every INDEX_ field, this is a constant variable: javac copies the literal 4 into each
	 * class that reads it, so a changed value reaches those callers only after they are
	 * recompiled, and reading it does not trigger initialization of this class or the building of
	 * the arrays below.
	 */
	public static final int INDEX_A1 = 4;

	/**
	 * Shares the value 0 with INDEX_A5, INDEX_D0, INDEX_E5, INDEX_I and many other names, so a
	 * value seen at run time cannot be turned back into one field name.
	 */
	public static final int INDEX_A2 = 0;

	public static final int INDEX_A3 = 14;

	public static final int INDEX_A4 = 9;

	public static final int INDEX_A5 = 0;

	public static final int INDEX_A6 = 8;

	/**
	 * Names ending in 7 form one rising run: INDEX_a7 = 18 through INDEX_z7 = 43, then this 44
	 * through INDEX_Z7 = 71, after which INDEX_a8 and INDEX_b8 carry on with 72 and 73.
	 */
	public static final int INDEX_A7 = 44;

	public static final int INDEX_B0 = 3;

	public static final int INDEX_B1 = 5;

	public static final int INDEX_B2 = 1;

	public static final int INDEX_B3 = 15;

	public static final int INDEX_B4 = 10;

	public static final int INDEX_B6 = 9;

	public static final int INDEX_B7 = 45;

	public static final int INDEX_C1 = 6;

	public static final int INDEX_C2 = 2;

	public static final int INDEX_C3 = 16;

	public static final int INDEX_C6 = 10;

	public static final int INDEX_C7 = 46;

	public static final int INDEX_D0 = 0;

	/**
	 * Follows INDEX_C3 = 16 with 19, so no uppercase name ending in 3 holds 17 or 18.
	 */
	public static final int INDEX_D3 = 19;

	/**
	 * Follows INDEX_C6 = 10 with 12, leaving 11 out of the INDEX_A6 to INDEX_E6 run.
	 */
	public static final int INDEX_D6 = 12;

	public static final int INDEX_D7 = 47;

	public static final int INDEX_E3 = 20;

	public static final int INDEX_E5 = 0;

	/**
	 * Likewise jumps from 12 to 14, so 13 is also absent from this short run.
	 */
	public static final int INDEX_E6 = 14;

	public static final int INDEX_E7 = 48;

	public static final int INDEX_F1 = 0;

	public static final int INDEX_F3 = 21;

	public static final int INDEX_F4 = 0;

	public static final int INDEX_F5 = 1;

	public static final int INDEX_F7 = 49;

	public static final int INDEX_G0 = 0;

	public static final int INDEX_G1 = 1;

	public static final int INDEX_G4 = 1;

	public static final int INDEX_G5 = 2;

	public static final int INDEX_G6 = 0;

	public static final int INDEX_G7 = 50;

	public static final int INDEX_H0 = 1;

	public static final int INDEX_H3 = 0;

	public static final int INDEX_H5 = 3;

	public static final int INDEX_H7 = 51;

	/**
	 * Starts the one-letter uppercase names, which climb by one from INDEX_I = 0 to INDEX_Y = 16
	 * with no gaps.
	 */
	public static final int INDEX_I = 0;

	public static final int INDEX_I0 = 2;

	public static final int INDEX_I1 = 0;

	public static final int INDEX_I3 = 1;

	public static final int INDEX_I4 = 0;

	public static final int INDEX_I5 = 4;

	public static final int INDEX_I6 = 0;

	public static final int INDEX_I7 = 52;

	public static final int INDEX_J = 1;

	public static final int INDEX_J0 = 3;

	public static final int INDEX_J1 = 1;

	public static final int INDEX_J2 = 3;

	public static final int INDEX_J3 = 2;

	public static final int INDEX_J4 = 1;

	public static final int INDEX_J5 = 5;

	public static final int INDEX_J6 = 1;

	public static final int INDEX_J7 = 53;

	public static final int INDEX_K = 2;

	public static final int INDEX_K0 = 4;

	public static final int INDEX_K1 = 2;

	public static final int INDEX_K2 = 4;

	public static final int INDEX_K3 = 3;

	public static final int INDEX_K5 = 6;

	public static final int INDEX_K6 = 2;

	public static final int INDEX_K7 = 54;

	public static final int INDEX_L = 3;

	public static final int INDEX_L0 = 5;

	public static final int INDEX_L2 = 5;

	public static final int INDEX_L5 = 7;

	public static final int INDEX_L6 = 3;

	public static final int INDEX_L7 = 55;

	public static final int INDEX_M = 4;

	public static final int INDEX_M0 = 6;

	public static final int INDEX_M3 = 1;

	public static final int INDEX_M4 = 0;

	public static final int INDEX_M5 = 8;

	public static final int INDEX_M6 = 4;

	public static final int INDEX_M7 = 56;

	public static final int INDEX_N = 5;

	public static final int INDEX_N0 = 7;

	public static final int INDEX_N3 = 2;

	public static final int INDEX_N4 = 1;

	public static final int INDEX_N5 = 9;

	public static final int INDEX_N6 = 5;

	public static final int INDEX_N7 = 57;

	public static final int INDEX_O = 6;

	public static final int INDEX_O0 = 8;

	public static final int INDEX_O3 = 3;

	public static final int INDEX_O4 = 2;

	public static final int INDEX_O6 = 6;

	public static final int INDEX_O7 = 58;

	public static final int INDEX_P = 7;

	public static final int INDEX_P0 = 9;

	public static final int INDEX_P3 = 4;

	public static final int INDEX_P6 = 7;

	public static final int INDEX_P7 = 59;

	public static final int INDEX_Q = 8;

	public static final int INDEX_Q0 = 10;

	public static final int INDEX_Q3 = 5;

	public static final int INDEX_Q4 = 0;

	public static final int INDEX_Q5 = 2;

	public static final int INDEX_Q6 = 8;

	public static final int INDEX_Q7 = 60;

	public static final int INDEX_R = 9;

	public static final int INDEX_R0 = 11;

	/**
	 * Follows INDEX_Q3 = 5 with 7; no name in the INDEX_M3 to INDEX_U3 run holds 6.
	 */
	public static final int INDEX_R3 = 7;

	public static final int INDEX_R4 = 1;

	public static final int INDEX_R5 = 3;

	public static final int INDEX_R6 = 9;

	public static final int INDEX_R7 = 61;

	public static final int INDEX_S = 10;

	public static final int INDEX_S0 = 12;

	public static final int INDEX_S3 = 8;

	public static final int INDEX_S4 = 2;

	public static final int INDEX_S5 = 4;

	public static final int INDEX_S6 = 10;

	/**
	 * Jumps from INDEX_R7 = 61 to 64; no INDEX_ field in the class holds 62 or 63.
	 */
	public static final int INDEX_S7 = 64;

	public static final int INDEX_T = 11;

	public static final int INDEX_T0 = 13;

	public static final int INDEX_T3 = 9;

	public static final int INDEX_T5 = 5;

	public static final int INDEX_T6 = 11;

	public static final int INDEX_T7 = 65;

	public static final int INDEX_U = 12;

	public static final int INDEX_U0 = 14;

	public static final int INDEX_U3 = 10;

	public static final int INDEX_U5 = 6;

	public static final int INDEX_U6 = 12;

	public static final int INDEX_U7 = 66;

	public static final int INDEX_V = 13;

	public static final int INDEX_V0 = 15;

	public static final int INDEX_V4 = 0;

	public static final int INDEX_V6 = 13;

	public static final int INDEX_V7 = 67;

	public static final int INDEX_W = 14;

	public static final int INDEX_W0 = 16;

	public static final int INDEX_W3 = 0;

	public static final int INDEX_W4 = 1;

	public static final int INDEX_W6 = 14;

	public static final int INDEX_W7 = 68;

	public static final int INDEX_X = 15;

	public static final int INDEX_X0 = 17;

	public static final int INDEX_X2 = 0;

	public static final int INDEX_X3 = 1;

	public static final int INDEX_X4 = 2;

	public static final int INDEX_X6 = 15;

	public static final int INDEX_X7 = 69;

	public static final int INDEX_Y = 16;

	public static final int INDEX_Y0 = 18;

	public static final int INDEX_Y2 = 1;

	public static final int INDEX_Y3 = 2;

	public static final int INDEX_Y4 = 3;

	public static final int INDEX_Y5 = 0;

	public static final int INDEX_Y6 = 16;

	public static final int INDEX_Y7 = 70;

	public static final int INDEX_Z0 = 19;

	public static final int INDEX_Z2 = 2;

	public static final int INDEX_Z3 = 3;

	public static final int INDEX_Z4 = 4;

	public static final int INDEX_Z5 = 1;

	public static final int INDEX_Z6 = 17;

	public static final int INDEX_Z7 = 71;

	/**
	 * Starts a lowercase run ending in 1 that climbs from 20 here to INDEX_r1 = 37.
	 */
	public static final int INDEX_a1 = 20;

	public static final int INDEX_a2 = 0;

	public static final int INDEX_a3 = 3;

	public static final int INDEX_a4 = 4;

	public static final int INDEX_a6 = 2;

	public static final int INDEX_a7 = 18;

	/**
	 * Together with INDEX_b8 these are the only names ending in 8 that continue the run ending in
	 * 7; INDEX_d8, INDEX_e8 and INDEX_f8 restart at 0, 1 and 2.
	 */
	public static final int INDEX_a8 = 72;

	public static final int INDEX_b0 = 0;

	public static final int INDEX_b1 = 21;

	public static final int INDEX_b2 = 1;

	public static final int INDEX_b3 = 4;

	public static final int INDEX_b4 = 5;

	public static final int INDEX_b6 = 3;

	public static final int INDEX_b7 = 19;

	/**
	 * 73 is the largest INDEX_ value. Only ATTRS_E (127 entries), ATTRS_P1 (124), ATTRS_S1 (122),
	 * ATTRS_Q1 (115), ATTRS_R2 (76) and ATTRS_H6 (74) are long enough to have a position 73;
	 * reading position 73 of any shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public static final int INDEX_b8 = 73;

	public static final int INDEX_c0 = 1;

	public static final int INDEX_c1 = 22;

	public static final int INDEX_c4 = 6;

	public static final int INDEX_c6 = 4;

	public static final int INDEX_c7 = 20;

	public static final int INDEX_d0 = 2;

	public static final int INDEX_d1 = 23;

	public static final int INDEX_d2 = 0;

	public static final int INDEX_d4 = 7;

	public static final int INDEX_d6 = 5;

	public static final int INDEX_d7 = 21;

	public static final int INDEX_d8 = 0;

	public static final int INDEX_e0 = 3;

	public static final int INDEX_e1 = 24;

	public static final int INDEX_e2 = 1;

	public static final int INDEX_e3 = 0;

	public static final int INDEX_e4 = 8;

	public static final int INDEX_e6 = 6;

	public static final int INDEX_e7 = 22;

	public static final int INDEX_e8 = 1;

	public static final int INDEX_f0 = 4;

	public static final int INDEX_f1 = 25;

	public static final int INDEX_f2 = 2;

	public static final int INDEX_f3 = 1;

	public static final int INDEX_f4 = 9;

	public static final int INDEX_f6 = 7;

	public static final int INDEX_f7 = 23;

	public static final int INDEX_f8 = 2;

	public static final int INDEX_g0 = 5;

	public static final int INDEX_g1 = 26;

	public static final int INDEX_g2 = 3;

	public static final int INDEX_g3 = 2;

	public static final int INDEX_g6 = 8;

	public static final int INDEX_g7 = 24;

	public static final int INDEX_h0 = 6;

	public static final int INDEX_h1 = 27;

	public static final int INDEX_h2 = 4;

	public static final int INDEX_h3 = 3;

	public static final int INDEX_h4 = 0;

	public static final int INDEX_h6 = 9;

	public static final int INDEX_h7 = 25;

	public static final int INDEX_i0 = 7;

	public static final int INDEX_i1 = 28;

	public static final int INDEX_i2 = 5;

	public static final int INDEX_i3 = 4;

	public static final int INDEX_i4 = 1;

	public static final int INDEX_i7 = 26;

	public static final int INDEX_j0 = 8;

	public static final int INDEX_j1 = 29;

	public static final int INDEX_j2 = 6;

	public static final int INDEX_j3 = 5;

	public static final int INDEX_j4 = 2;

	public static final int INDEX_j7 = 27;

	public static final int INDEX_k0 = 9;

	public static final int INDEX_k1 = 30;

	public static final int INDEX_k2 = 7;

	public static final int INDEX_k3 = 6;

	public static final int INDEX_k4 = 3;

	public static final int INDEX_k7 = 28;

	/**
	 * Starts the one-letter lowercase names, which climb from INDEX_l = 0 to INDEX_t = 8; a second
	 * short run INDEX_w, INDEX_x, INDEX_y restarts at 0 and ends at 2.
	 */
	public static final int INDEX_l = 0;

	public static final int INDEX_l0 = 10;

	public static final int INDEX_l1 = 31;

	public static final int INDEX_l2 = 8;

	public static final int INDEX_l4 = 4;

	public static final int INDEX_l7 = 29;

	public static final int INDEX_m = 1;

	public static final int INDEX_m0 = 11;

	public static final int INDEX_m1 = 32;

	public static final int INDEX_m2 = 9;

	public static final int INDEX_m3 = 0;

	public static final int INDEX_m4 = 5;

	public static final int INDEX_m7 = 30;

	public static final int INDEX_n = 2;

	public static final int INDEX_n0 = 12;

	public static final int INDEX_n1 = 33;

	public static final int INDEX_n2 = 10;

	public static final int INDEX_n3 = 1;

	public static final int INDEX_n4 = 6;

	public static final int INDEX_n7 = 31;

	public static final int INDEX_o = 3;

	public static final int INDEX_o0 = 13;

	public static final int INDEX_o1 = 34;

	public static final int INDEX_o2 = 11;

	public static final int INDEX_o3 = 2;

	public static final int INDEX_o4 = 7;

	public static final int INDEX_o7 = 32;

	public static final int INDEX_p = 4;

	public static final int INDEX_p0 = 14;

	public static final int INDEX_p1 = 35;

	public static final int INDEX_p2 = 12;

	public static final int INDEX_p3 = 3;

	/**
	 * Follows INDEX_o4 = 7 with 11, leaving 8 to 10 out of the run that starts at INDEX_h4 = 0.
	 */
	public static final int INDEX_p4 = 11;

	public static final int INDEX_p7 = 33;

	public static final int INDEX_q = 5;

	public static final int INDEX_q0 = 15;

	public static final int INDEX_q1 = 36;

	/**
	 * Follows INDEX_p2 = 12 with 15, so 13 and 14 are absent from the run that starts at INDEX_a2
	 * = 0.
	 */
	public static final int INDEX_q2 = 15;

	public static final int INDEX_q3 = 4;

	public static final int INDEX_q4 = 12;

	public static final int INDEX_q7 = 34;

	public static final int INDEX_r = 6;

	public static final int INDEX_r0 = 16;

	public static final int INDEX_r1 = 37;

	public static final int INDEX_r2 = 16;

	public static final int INDEX_r3 = 5;

	public static final int INDEX_r7 = 35;

	public static final int INDEX_s = 7;

	public static final int INDEX_s0 = 17;

	/**
	 * Follows INDEX_r1 = 37 with 39; no name ending in 1 holds 38, although INDEX_u7 does.
	 */
	public static final int INDEX_s1 = 39;

	public static final int INDEX_s3 = 6;

	public static final int INDEX_s4 = 0;

	public static final int INDEX_s6 = 0;

	public static final int INDEX_s7 = 36;

	public static final int INDEX_t = 8;

	public static final int INDEX_t0 = 18;

	public static final int INDEX_t1 = 40;

	public static final int INDEX_t2 = 0;

	public static final int INDEX_t3 = 7;

	public static final int INDEX_t4 = 1;

	public static final int INDEX_t5 = 0;

	public static final int INDEX_t6 = 1;

	public static final int INDEX_t7 = 37;

	public static final int INDEX_u0 = 19;

	public static final int INDEX_u1 = 41;

	public static final int INDEX_u3 = 8;

	public static final int INDEX_u4 = 2;

	public static final int INDEX_u6 = 2;

	public static final int INDEX_u7 = 38;

	public static final int INDEX_v0 = 20;

	public static final int INDEX_v2 = 0;

	public static final int INDEX_v3 = 9;

	public static final int INDEX_v4 = 3;

	public static final int INDEX_v6 = 3;

	public static final int INDEX_v7 = 39;

	/**
	 * Restarts at 0 after INDEX_t = 8, so the same small numbers recur in two separate lowercase
	 * runs.
	 */
	public static final int INDEX_w = 0;

	public static final int INDEX_w0 = 21;

	public static final int INDEX_w1 = 0;

	public static final int INDEX_w2 = 1;

	public static final int INDEX_w3 = 10;

	public static final int INDEX_w4 = 4;

	public static final int INDEX_w6 = 4;

	public static final int INDEX_w7 = 40;

	public static final int INDEX_x = 1;

	/**
	 * Follows INDEX_w0 = 21 with 23; no name ending in 0 holds 22.
	 */
	public static final int INDEX_x0 = 23;

	public static final int INDEX_x1 = 1;

	public static final int INDEX_x3 = 11;

	/**
	 * Follows INDEX_w4 = 4 with 6, leaving 5 out of the run from INDEX_s4 = 0 to INDEX_z4 = 8.
	 */
	public static final int INDEX_x4 = 6;

	public static final int INDEX_x5 = 0;

	public static final int INDEX_x6 = 5;

	public static final int INDEX_x7 = 41;

	public static final int INDEX_y = 2;

	public static final int INDEX_y1 = 2;

	public static final int INDEX_y3 = 12;

	public static final int INDEX_y4 = 7;

	public static final int INDEX_y6 = 6;

	public static final int INDEX_y7 = 42;

	public static final int INDEX_z1 = 3;

	public static final int INDEX_z3 = 13;

	public static final int INDEX_z4 = 8;

	public static final int INDEX_z6 = 7;

	public static final int INDEX_z7 = 43;

	/**
	 * The C-style declaration int ATTRS_a[] has the same type as int[]. Unlike the INDEX_ fields,
	 * an array is not a compile-time constant, so each read goes to this class and causes its
	 * static initialization on first use. Holds 29 entries in ascending numeric order, so valid
	 * positions run from 0 to 28; inserting or removing an entry shifts every later position by
	 * one.
	 */
	public static final int ATTRS_a[] = {
		0x7f040050, 0x7f040057, 0x7f040058, 0x7f040145, 0x7f040146, 0x7f040147, 0x7f040148, 0x7f040149, 
		0x7f04014a, 0x7f040173, 0x7f040192, 0x7f040193, 0x7f0401b5, 0x7f040235, 0x7f04023d, 0x7f040243, 
		0x7f040244, 0x7f040248, 0x7f04025a, 0x7f040272, 0x7f0402f1, 0x7f040377, 0x7f0403b4, 0x7f0403c7, 
		0x7f0403c8, 0x7f04044e, 0x7f040452, 0x7f0404e0, 0x7f0404ee
	};

	/**
	 * One entry, which is also the first entry of ATTRS_U1, ATTRS_T2 and ATTRS_m5; its only valid
	 * position is 0.
	 */
	public static final int ATTRS_b[] = {
		0x10100b3
	};

	/**
	 * One entry, and that same value also appears in ATTRS_A0, ATTRS_P1, ATTRS_Q1, ATTRS_S1,
	 * ATTRS_H6 and ATTRS_h8.
	 */
	public static final int ATTRS_c[] = {
		0x101013f
	};

	/**
	 * Empty: length is 0, a loop over it runs zero times, and any index, 0 included, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int ATTRS_d[] = {
	};

	/**
	 * Six entries; five of them also occur in ATTRS_a, while 0x7f0400f1 does not.
	 */
	public static final int ATTRS_e[] = {
		0x7f040050, 0x7f040057, 0x7f0400f1, 0x7f040235, 0x7f040452, 0x7f0404ee
	};

	public static final int ATTRS_f[] = {
		0x7f0401d6, 0x7f040260
	};

	/**
	 * Eight entries, positions 0 to 7, starting with the one value here below 0x7f000000.
	 */
	public static final int ATTRS_g[] = {
		0x10100f2, 0x7f04009b, 0x7f04009e, 0x7f0402e6, 0x7f0402e7, 0x7f040372, 0x7f04040f, 0x7f040417
	};

	/**
	 * Holds the same six values in the same order as ATTRS_k6. They are two separate array
	 * objects, so a write to one leaves the other unchanged.
	 */
	public static final int ATTRS_h[] = {
		0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d
	};

	/**
	 * Two entries; the second equals the only entry of ATTRS_l6 and the first entry of ATTRS_j.
	 */
	public static final int ATTRS_i[] = {
		0x10100d0, 0x1010199
	};

	public static final int ATTRS_j[] = {
		0x1010199, 0x1010449, 0x101044a, 0x101044b
	};

	/**
	 * Nine entries, positions 0 to 8, ascending.
	 */
	public static final int ATTRS_k[] = {
		0x10100d4, 0x101048f, 0x1010540, 0x7f0401b5, 0x7f0401d7, 0x7f0402db, 0x7f0402dc, 0x7f0402dd, 
		0x7f040444
	};

	/**
	 * Four entries ascending, with 0x7f04043d to 0x7f04043f skipped between the second and third;
	 * ATTRS_C4 holds two of those skipped values.
	 */
	public static final int ATTRS_u[] = {
		0x7f04043b, 0x7f04043c, 0x7f040440, 0x7f040441
	};

	public static final int ATTRS_v[] = {
		0x7f0402d7, 0x7f0402d8, 0x7f0402d9
	};

	/**
	 * Also empty, like ATTRS_d, so any indexed read fails and iteration does nothing.
	 */
	public static final int ATTRS_z[] = {
	};

	public static final int ATTRS_A[] = {
		0x1010119, 0x7f04042f, 0x7f0404dd, 0x7f0404de
	};

	public static final int ATTRS_B[] = {
		0x1010142, 0x7f0404d7, 0x7f0404d8, 0x7f0404d9
	};

	/**
	 * Seven entries, all below 0x7f000000.
	 */
	public static final int ATTRS_C[] = {
		0x1010034, 0x101016d, 0x101016e, 0x101016f, 0x1010170, 0x1010392, 0x1010393
	};

	/**
	 * 22 entries, positions 0 to 21, ascending, with a single value below 0x7f000000 at position
	 * 0.
	 */
	public static final int ATTRS_D[] = {
		0x1010034, 0x7f040049, 0x7f04004a, 0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f04019f, 0x7f0401a0, 
		0x7f0401a1, 0x7f0401a2, 0x7f0401a4, 0x7f0401a5, 0x7f0401a6, 0x7f0401a7, 0x7f0401b9, 0x7f0401f9, 
		0x7f04021d, 0x7f040226, 0x7f04028f, 0x7f0402df, 0x7f040485, 0x7f0404bc
	};

	/**
	 * The second-longest array at 127 entries (fifteen rows of eight plus seven), positions 0 to
	 * 126, in ascending order; its last seven values are consecutive.
	 */
	public static final int ATTRS_E[] = {
		0x1010057, 0x10100ae, 0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007, 0x7f040008, 
		0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f04000f, 0x7f040011, 
		0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019, 
		0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 0x7f040021, 
		0x7f040022, 0x7f040023, 0x7f040029, 0x7f04002d, 0x7f04002e, 0x7f04002f, 0x7f040030, 0x7f040047, 
		0x7f040080, 0x7f040093, 0x7f040094, 0x7f040095, 0x7f040096, 0x7f040097, 0x7f04009f, 0x7f0400a0, 
		0x7f0400bc, 0x7f0400c7, 0x7f0400fe, 0x7f0400ff, 0x7f040100, 0x7f040102, 0x7f040103, 0x7f040104, 
		0x7f040105, 0x7f04011e, 0x7f040120, 0x7f040135, 0x7f040154, 0x7f040189, 0x7f04018e, 0x7f04018f, 
		0x7f040195, 0x7f04019a, 0x7f0401ac, 0x7f0401ad, 0x7f0401b1, 0x7f0401b2, 0x7f0401b4, 0x7f040243, 
		0x7f040254, 0x7f0402e2, 0x7f0402e3, 0x7f0402e4, 0x7f0402e5, 0x7f0402e8, 0x7f0402e9, 0x7f0402ea, 
		0x7f0402eb, 0x7f0402ec, 0x7f0402ed, 0x7f0402ee, 0x7f0402ef, 0x7f0402f0, 0x7f040396, 0x7f040397, 
		0x7f040398, 0x7f0403b3, 0x7f0403b5, 0x7f0403cf, 0x7f0403d1, 0x7f0403d2, 0x7f0403d3, 0x7f0403ed, 
		0x7f0403f2, 0x7f0403f4, 0x7f0403f5, 0x7f040422, 0x7f040423, 0x7f04045e, 0x7f04049c, 0x7f04049e, 
		0x7f04049f, 0x7f0404a0, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404b0, 0x7f0404b1, 
		0x7f0404f1, 0x7f0404f2, 0x7f0404f4, 0x7f0404f5, 0x7f04051c, 0x7f04052b, 0x7f04052c, 0x7f04052d, 
		0x7f04052e, 0x7f04052f, 0x7f040530, 0x7f040531, 0x7f040532, 0x7f040533, 0x7f040534
	};

	/**
	 * 27 entries, positions 0 to 26; the run from 0x7f04005b to 0x7f04006b has only 0x7f040060
	 * missing.
	 */
	public static final int ATTRS_F[] = {
		0x7f040045, 0x7f040051, 0x7f04005b, 0x7f04005c, 0x7f04005d, 0x7f04005e, 0x7f04005f, 0x7f040061, 
		0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065, 0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069, 
		0x7f04006a, 0x7f04006b, 0x7f040245, 0x7f040246, 0x7f04028e, 0x7f04032b, 0x7f04032f, 0x7f04037f, 
		0x7f040381, 0x7f04051a, 0x7f04051b
	};

	public static final int ATTRS_G[] = {
		0x1010139, 0x7f04023a, 0x7f04025b, 0x7f04033a, 0x7f040407, 0x7f040409, 0x7f0404fd, 0x7f040500, 
		0x7f040505
	};

	/**
	 * 17 entries, positions 0 to 16; seven consecutive values fill positions 3 to 9.
	 */
	public static final int ATTRS_H[] = {
		0x7f04002b, 0x7f040059, 0x7f0401b5, 0x7f0401e9, 0x7f0401ea, 0x7f0401eb, 0x7f0401ec, 0x7f0401ed, 
		0x7f0401ee, 0x7f0401ef, 0x7f04023e, 0x7f040334, 0x7f040376, 0x7f04038e, 0x7f040390, 0x7f040391, 
		0x7f0403dd
	};

	/**
	 * Five entries; its last two are the same pair that makes up ATTRS_H4.
	 */
	public static final int ATTRS_Z[] = {
		0x1010140, 0x7f04013b, 0x7f04026c, 0x7f0403f9, 0x7f040401
	};

	/**
	 * 24 entries in three full rows, positions 0 to 23; the run at positions 4 to 12 skips
	 * 0x7f040077, which is the only entry of ATTRS_z5.
	 */
	public static final int ATTRS_a0[] = {
		0x101011f, 0x1010120, 0x1010440, 0x7f040059, 0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075, 
		0x7f040076, 0x7f040078, 0x7f040079, 0x7f04007a, 0x7f04007b, 0x7f04022e, 0x7f0402f6, 0x7f0402f7, 
		0x7f0402f8, 0x7f04038e, 0x7f040390, 0x7f040391, 0x7f040395, 0x7f0403f9, 0x7f040401, 0x7f040406
	};

	public static final int ATTRS_y0[] = {
		0x7f040034
	};

	public static final int ATTRS_z0[] = {
		0x7f0403ce, 0x7f040404
	};

	/**
	 * 13 entries, positions 0 to 12; its last five values also occur in ATTRS_O5.
	 */
	public static final int ATTRS_A0[] = {
		0x101013f, 0x1010140, 0x7f0400a3, 0x7f0400a4, 0x7f0400a5, 0x7f0400a7, 0x7f0400a8, 0x7f0400a9, 
		0x7f04014b, 0x7f04014c, 0x7f04014e, 0x7f04014f, 0x7f040151
	};

	/**
	 * Eleven consecutive values with no gap, from 0x7f0400ab to 0x7f0400b5.
	 */
	public static final int ATTRS_C0[] = {
		0x7f0400ab, 0x7f0400ac, 0x7f0400ad, 0x7f0400ae, 0x7f0400af, 0x7f0400b0, 0x7f0400b1, 0x7f0400b2, 
		0x7f0400b3, 0x7f0400b4, 0x7f0400b5
	};

	public static final int ATTRS_E0[] = {
		0x1010108, 0x7f0400b9, 0x7f0400ba, 0x7f0400bb
	};

	/**
	 * 42 entries, positions 0 to 41, starting with seven values below 0x7f000000.
	 */
	public static final int ATTRS_F0[] = {
		0x1010034, 0x1010095, 0x1010098, 0x10100ab, 0x101011f, 0x101014f, 0x10101e5, 0x7f0400bf, 
		0x7f0400c0, 0x7f0400c4, 0x7f0400c5, 0x7f0400c8, 0x7f0400c9, 0x7f0400ca, 0x7f0400cc, 0x7f0400cd, 
		0x7f0400ce, 0x7f0400cf, 0x7f0400d0, 0x7f0400d1, 0x7f0400d2, 0x7f0400d7, 0x7f0400d8, 0x7f0400d9, 
		0x7f0400db, 0x7f0400ea, 0x7f0400eb, 0x7f0400ec, 0x7f0400ed, 0x7f0400ee, 0x7f0400ef, 0x7f0400f0, 
		0x7f0401c7, 0x7f04023b, 0x7f040249, 0x7f04024e, 0x7f0403e0, 0x7f0403f9, 0x7f040401, 0x7f04040b, 
		0x7f0404b2, 0x7f0404c1
	};

	/**
	 * Seven entries; 0x7f0403f6 and 0x7f04041a also appear in ATTRS_G3.
	 */
	public static final int ATTRS_v1[] = {
		0x7f0400be, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0403f6, 0x7f040418, 0x7f04041a
	};

	public static final int ATTRS_D1[] = {
		0x7f04025c, 0x7f04025e, 0x7f04025f
	};

	public static final int ATTRS_E1[] = {
		0x7f0400e6, 0x7f0400e9
	};

	/**
	 * Three entries; the middle one is the single entry of ATTRS_s5.
	 */
	public static final int ATTRS_H1[] = {
		0x7f0400e7, 0x7f040315, 0x7f0403f7
	};

	/**
	 * 24 entries in three full rows, positions 0 to 23.
	 */
	public static final int ATTRS_L1[] = {
		0x7f0400f5, 0x7f0400f6, 0x7f0400f7, 0x7f040152, 0x7f0401d9, 0x7f0401da, 0x7f0401db, 0x7f0401dc, 
		0x7f0401dd, 0x7f0401de, 0x7f0401df, 0x7f0401e0, 0x7f0401e8, 0x7f040228, 0x7f04032e, 0x7f0403e7, 
		0x7f0403e9, 0x7f040445, 0x7f0404e0, 0x7f0404e2, 0x7f0404e3, 0x7f0404ea, 0x7f0404ed, 0x7f0404f0
	};

	public static final int ATTRS_M1[] = {
		0x7f040299, 0x7f04029a
	};

	public static final int ATTRS_N1[] = {
		0x10101a5, 0x101031f, 0x1010647, 0x7f040035, 0x7f04028a
	};

	/**
	 * Four entries; the first three also begin ATTRS_r4, while 0x7f0400a2 is not in that array.
	 */
	public static final int ATTRS_O1[] = {
		0x1010107, 0x7f040098, 0x7f0400a1, 0x7f0400a2
	};

	/**
	 * The longest array at 124 entries, positions 0 to 123, ascending. It shares a long run of
	 * values with ATTRS_Q1, ATTRS_S1 and ATTRS_R2, yet each array has its own gaps, so the same
	 * value can sit at different positions in each.
	 */
	public static final int ATTRS_P1[] = {
		0x10100c4, 0x10100d0, 0x10100dc, 0x10100f4, 0x10100f5, 0x10100f7, 0x10100f8, 0x10100f9, 
		0x10100fa, 0x101011f, 0x1010120, 0x101013f, 0x1010140, 0x101031f, 0x1010320, 0x1010321, 
		0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103b5, 
		0x10103b6, 0x10103fa, 0x1010440, 0x7f040039, 0x7f04003c, 0x7f04006d, 0x7f04006e, 0x7f04006f, 
		0x7f0400b7, 0x7f040140, 0x7f040141, 0x7f04019e, 0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f04020c, 
		0x7f04020d, 0x7f04020e, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 
		0x7f040215, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f040231, 0x7f04029b, 
		0x7f04029c, 0x7f04029d, 0x7f04029e, 0x7f04029f, 0x7f0402a0, 0x7f0402a1, 0x7f0402a2, 0x7f0402a3, 
		0x7f0402a4, 0x7f0402a5, 0x7f0402a6, 0x7f0402a7, 0x7f0402a8, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 
		0x7f0402ac, 0x7f0402ad, 0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 
		0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 
		0x7f0402bc, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 
		0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 
		0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d5, 0x7f0402da, 
		0x7f04036c, 0x7f04036d, 0x7f04039e, 0x7f0403a6, 0x7f0403ac, 0x7f0403c9, 0x7f0403ca, 0x7f0403cb, 
		0x7f040508, 0x7f04050a, 0x7f04050c, 0x7f040521
	};

	/**
	 * 115 entries, positions 0 to 114, ascending, and begins with the same value as ATTRS_P1 and
	 * ATTRS_n8.
	 */
	public static final int ATTRS_Q1[] = {
		0x10100c4, 0x10100d5, 0x10100d6, 0x10100d7, 0x10100d8, 0x10100d9, 0x10100dc, 0x10100f4, 
		0x10100f5, 0x10100f6, 0x10100f7, 0x10100f8, 0x10100f9, 0x10100fa, 0x101011f, 0x1010120, 
		0x101013f, 0x1010140, 0x10103b3, 0x10103b4, 0x10103b5, 0x10103b6, 0x1010440, 0x101053b, 
		0x101053c, 0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f0400b7, 0x7f0400de, 0x7f0400df, 0x7f0400e0, 
		0x7f0400e1, 0x7f0400e2, 0x7f04013d, 0x7f040140, 0x7f040141, 0x7f040209, 0x7f04020a, 0x7f04020b, 
		0x7f04020c, 0x7f04020d, 0x7f04020e, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 
		0x7f040214, 0x7f040215, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f040231, 
		0x7f040293, 0x7f04029b, 0x7f04029c, 0x7f04029d, 0x7f04029e, 0x7f04029f, 0x7f0402a0, 0x7f0402a1, 
		0x7f0402a2, 0x7f0402a3, 0x7f0402a4, 0x7f0402a5, 0x7f0402a6, 0x7f0402a7, 0x7f0402a8, 0x7f0402a9, 
		0x7f0402aa, 0x7f0402ab, 0x7f0402ac, 0x7f0402ad, 0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 
		0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 
		0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 
		0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402ca, 
		0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 
		0x7f0402d5, 0x7f0402d6, 0x7f0402da
	};

	public static final int ATTRS_R1[] = {
		0x7f040143, 0x7f0403ab
	};

	/**
	 * 122 entries, positions 0 to 121, ascending; nearly the same as ATTRS_P1 but with some values
	 * added and others left out, so positions do not line up between the two.
	 */
	public static final int ATTRS_S1[] = {
		0x10100c4, 0x10100d0, 0x10100dc, 0x10100f4, 0x10100f5, 0x10100f7, 0x10100f8, 0x10100f9, 
		0x10100fa, 0x101011f, 0x1010120, 0x101013f, 0x1010140, 0x10101b5, 0x10101b6, 0x101031f, 
		0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 
		0x1010328, 0x10103b5, 0x10103b6, 0x10103fa, 0x1010440, 0x7f040039, 0x7f04003c, 0x7f04006d, 
		0x7f04006e, 0x7f04006f, 0x7f0400b7, 0x7f04013c, 0x7f040140, 0x7f040141, 0x7f040187, 0x7f04019e, 
		0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e, 0x7f04020f, 0x7f040210, 
		0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040217, 0x7f040218, 0x7f040219, 
		0x7f04021a, 0x7f04021b, 0x7f040231, 0x7f04029b, 0x7f04029c, 0x7f04029d, 0x7f04029e, 0x7f04029f, 
		0x7f0402a0, 0x7f0402a1, 0x7f0402a2, 0x7f0402a3, 0x7f0402a4, 0x7f0402a5, 0x7f0402a6, 0x7f0402a7, 
		0x7f0402a8, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 0x7f0402ac, 0x7f0402ae, 0x7f0402af, 0x7f0402b0, 
		0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 
		0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 
		0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402ca, 
		0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 
		0x7f0402d5, 0x7f0402da, 0x7f04036c, 0x7f04036d, 0x7f04039e, 0x7f0403a6, 0x7f0403ac, 0x7f0403cb, 
		0x7f04050a, 0x7f04050c
	};

	public static final int ATTRS_T1[] = {
		0x7f040289, 0x7f040443
	};

	/**
	 * Seven entries, the first shared with ATTRS_b.
	 */
	public static final int ATTRS_U1[] = {
		0x10100b3, 0x7f040296, 0x7f040297, 0x7f040298, 0x7f0402c9, 0x7f0402d3, 0x7f0402d4
	};

	/**
	 * Eleven entries, positions 0 to 10.
	 */
	public static final int ATTRS_V1[] = {
		0x7f040044, 0x7f04016d, 0x7f04016e, 0x7f04016f, 0x7f040170, 0x7f040171, 0x7f040172, 0x7f040174, 
		0x7f040175, 0x7f040176, 0x7f040336
	};

	public static final int ATTRS_W1[] = {
		0x7f040042, 0x7f040043, 0x7f04006c, 0x7f0400fd, 0x7f0401a3, 0x7f04022d, 0x7f040421, 0x7f0404c7
	};

	/**
	 * One entry, a value that also appears in ATTRS_a, ATTRS_k, ATTRS_H, ATTRS_Y1, ATTRS_c2,
	 * ATTRS_l3, ATTRS_k5, ATTRS_m5, ATTRS_B5 and ATTRS_X5.
	 */
	public static final int ATTRS_X1[] = {
		0x7f0401b5
	};

	public static final int ATTRS_Y1[] = {
		0x7f0400f4, 0x7f0401b5, 0x7f0401e1, 0x7f0401e2, 0x7f04023b, 0x7f04040b, 0x7f040410
	};

	/**
	 * Two consecutive values; the first is the sole entry of ATTRS_s2.
	 */
	public static final int ATTRS_Z1[] = {
		0x7f040070, 0x7f040071
	};

	/**
	 * 17 entries, positions 0 to 16.
	 */
	public static final int ATTRS_c2[] = {
		0x101000e, 0x7f040059, 0x7f04005a, 0x7f04007f, 0x7f0401b5, 0x7f0401c7, 0x7f0401f0, 0x7f0401f1, 
		0x7f04023b, 0x7f040247, 0x7f04032d, 0x7f0403c5, 0x7f0403e0, 0x7f0403f9, 0x7f040401, 0x7f04040b, 
		0x7f040515
	};

	public static final int ATTRS_s2[] = {
		0x7f040070
	};

	public static final int ATTRS_u2[] = {
		0x7f04027d, 0x7f0402e0
	};

	/**
	 * Seven consecutive values with no gap.
	 */
	public static final int ATTRS_x2[] = {
		0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224
	};

	/**
	 * Ten entries, five below 0x7f000000 followed by five above.
	 */
	public static final int ATTRS_y2[] = {
		0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f04021c, 0x7f040225, 0x7f040226, 
		0x7f040227, 0x7f040511
	};

	public static final int ATTRS_z2[] = {
		0x1010109, 0x1010200, 0x7f04022a
	};

	/**
	 * Three entries; removing the middle one gives exactly ATTRS_E2.
	 */
	public static final int ATTRS_D2[] = {
		0x1010003, 0x10100d0, 0x10100d1
	};

	public static final int ATTRS_E2[] = {
		0x1010003, 0x10100d1
	};

	/**
	 * Twelve entries, every one below 0x7f000000.
	 */
	public static final int ATTRS_F2[] = {
		0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 
		0x1010510, 0x1010511, 0x1010512, 0x1010513
	};

	public static final int ATTRS_G2[] = {
		0x10101a5, 0x1010514
	};

	/**
	 * 14 entries, positions 0 to 13.
	 */
	public static final int ATTRS_H2[] = {
		0x7f040037, 0x7f04007c, 0x7f040092, 0x7f040153, 0x7f040168, 0x7f040255, 0x7f040256, 0x7f040257, 
		0x7f040258, 0x7f04038c, 0x7f0403e2, 0x7f0403e3, 0x7f0403e5, 0x7f040523
	};

	/**
	 * Eight entries; seven of them also appear in ATTRS_a0, while 0x7f040393 does not.
	 */
	public static final int ATTRS_I2[] = {
		0x7f0402f6, 0x7f0402f7, 0x7f0402f8, 0x7f04038e, 0x7f040390, 0x7f040391, 0x7f040393, 0x7f040395
	};

	/**
	 * 19 entries, positions 0 to 18; every entry of ATTRS_i8 also appears here.
	 */
	public static final int ATTRS_M2[] = {
		0x101031f, 0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 
		0x1010327, 0x1010328, 0x10103fa, 0x1010440, 0x7f04016c, 0x7f04022c, 0x7f04036c, 0x7f04036e, 
		0x7f040508, 0x7f04050a, 0x7f04050c
	};

	/**
	 * 21 entries. The first 16 match ATTRS_P2 position by position; only the last five differ,
	 * being shifted up by one value.
	 */
	public static final int ATTRS_N2[] = {
		0x101031f, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 
		0x10103fa, 0x1010440, 0x7f04016c, 0x7f04022c, 0x7f04036c, 0x7f04036e, 0x7f04050a, 0x7f04050c, 
		0x7f040525, 0x7f040526, 0x7f040527, 0x7f040528, 0x7f040529
	};

	public static final int ATTRS_O2[] = {
		0x7f04016c, 0x7f04019e, 0x7f04022c, 0x7f040287, 0x7f04036e, 0x7f04039e, 0x7f0403a0, 0x7f0403a1, 
		0x7f0403a2, 0x7f0403a3, 0x7f04041b, 0x7f04050a
	};

	/**
	 * 21 entries, matching ATTRS_N2 in positions 0 to 15 and differing in positions 16 to 20.
	 */
	public static final int ATTRS_P2[] = {
		0x101031f, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 
		0x10103fa, 0x1010440, 0x7f04016c, 0x7f04022c, 0x7f04036c, 0x7f04036e, 0x7f04050a, 0x7f04050c, 
		0x7f040524, 0x7f040525, 0x7f040526, 0x7f040527, 0x7f040528
	};

	/**
	 * 13 entries, positions 0 to 12.
	 */
	public static final int ATTRS_Q2[] = {
		0x7f04022c, 0x7f04036e, 0x7f04036f, 0x7f040370, 0x7f040382, 0x7f040384, 0x7f040385, 0x7f04050e, 
		0x7f04050f, 0x7f040510, 0x7f04051e, 0x7f04051f, 0x7f040520
	};

	/**
	 * 76 entries, positions 0 to 75, sharing most of the long run found in ATTRS_P1 and ATTRS_Q1.
	 */
	public static final int ATTRS_R2[] = {
		0x10100c4, 0x10100f4, 0x10100f5, 0x10100f7, 0x10100f8, 0x10100f9, 0x10100fa, 0x10103b5, 
		0x10103b6, 0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f0400b7, 0x7f040140, 0x7f040141, 0x7f040231, 
		0x7f04029b, 0x7f04029c, 0x7f04029d, 0x7f04029e, 0x7f04029f, 0x7f0402a0, 0x7f0402a1, 0x7f0402a2, 
		0x7f0402a3, 0x7f0402a4, 0x7f0402a5, 0x7f0402a6, 0x7f0402a7, 0x7f0402a8, 0x7f0402a9, 0x7f0402aa, 
		0x7f0402ab, 0x7f0402ac, 0x7f0402ad, 0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 
		0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 
		0x7f0402bb, 0x7f0402bc, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 
		0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 
		0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d5, 0x7f0402da, 
		0x7f04032c, 0x7f040331, 0x7f040339, 0x7f04033d
	};

	/**
	 * Nine entries, positions 0 to 8.
	 */
	public static final int ATTRS_S2[] = {
		0x10100af, 0x10100c4, 0x1010126, 0x1010127, 0x1010128, 0x7f040193, 0x7f040198, 0x7f040332, 
		0x7f04040a
	};

	public static final int ATTRS_T2[] = {
		0x10100b3, 0x10100f4, 0x10100f5, 0x1010181
	};

	public static final int ATTRS_U2[] = {
		0x7f040259, 0x7f04025d
	};

	public static final int ATTRS_V2[] = {
		0x10102ac, 0x10102ad
	};

	/**
	 * Five entries; the first four are consecutive.
	 */
	public static final int ATTRS_W2[] = {
		0x7f040052, 0x7f040053, 0x7f040054, 0x7f040055, 0x7f040059
	};

	/**
	 * Six consecutive values.
	 */
	public static final int ATTRS_c3[] = {
		0x7f0402f9, 0x7f0402fa, 0x7f0402fb, 0x7f0402fc, 0x7f0402fd, 0x7f0402fe
	};

	public static final int ATTRS_d3[] = {
		0x1010220, 0x101048c, 0x7f0401ab, 0x7f040413, 0x7f040414, 0x7f040415, 0x7f040416
	};

	/**
	 * 22 entries, positions 0 to 21, starting with six values below 0x7f000000.
	 */
	public static final int ATTRS_l3[] = {
		0x10100d4, 0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba, 0x10101e5, 0x7f040059, 0x7f04005a, 
		0x7f04015c, 0x7f0401b5, 0x7f040248, 0x7f04024a, 0x7f04024b, 0x7f04024c, 0x7f04024f, 0x7f040250, 
		0x7f0403e0, 0x7f0403f9, 0x7f040401, 0x7f040446, 0x7f040447, 0x7f0404ef
	};

	public static final int ATTRS_G3[] = {
		0x101000e, 0x7f0400bd, 0x7f0403f6, 0x7f04041a
	};

	/**
	 * Eleven entries; the last three are consecutive.
	 */
	public static final int ATTRS_L3[] = {
		0x101020d, 0x7f040059, 0x7f040179, 0x7f04017a, 0x7f04017b, 0x7f04017c, 0x7f04037d, 0x7f0403d0, 
		0x7f040535, 0x7f040536, 0x7f040537
	};

	/**
	 * Ten entries, the first four below 0x7f000000.
	 */
	public static final int ATTRS_V3[] = {
		0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba, 0x7f04026a, 0x7f040276, 0x7f040277, 0x7f04027e, 
		0x7f04027f, 0x7f040284
	};

	/**
	 * 13 entries, positions 0 to 12.
	 */
	public static final int ATTRS_g4[] = {
		0x10101e5, 0x7f0400a6, 0x7f0400bf, 0x7f0400c1, 0x7f0400c2, 0x7f0400c3, 0x7f0400c4, 0x7f0403e0, 
		0x7f0403f9, 0x7f040401, 0x7f04043d, 0x7f040446, 0x7f040447
	};

	/**
	 * Eleven entries; both entries of ATTRS_E4 also appear here, at positions 5 and 10.
	 */
	public static final int ATTRS_r4[] = {
		0x1010107, 0x7f040098, 0x7f04009a, 0x7f04009c, 0x7f04009d, 0x7f0400a1, 0x7f0400b6, 0x7f0400c6, 
		0x7f0401cb, 0x7f0401d2, 0x7f040517
	};

	/**
	 * Two consecutive values that fall in the gap between the second and third entries of ATTRS_u.
	 */
	public static final int ATTRS_C4[] = {
		0x7f04043e, 0x7f04043f
	};

	public static final int ATTRS_D4[] = {
		0x7f040194, 0x7f040196, 0x7f040197, 0x7f040199, 0x7f040290
	};

	/**
	 * Two entries; the second is the only entry of ATTRS_o6.
	 */
	public static final int ATTRS_E4[] = {
		0x7f0400a1, 0x7f040517
	};

	/**
	 * Two entries that appear together in many other arrays, among them ATTRS_Z, ATTRS_a0,
	 * ATTRS_F0 and ATTRS_H6.
	 */
	public static final int ATTRS_H4[] = {
		0x7f0403f9, 0x7f040401
	};

	/**
	 * Seven entries in two consecutive runs of four and three.
	 */
	public static final int ATTRS_K4[] = {
		0x7f0404ca, 0x7f0404cb, 0x7f0404cc, 0x7f0404cd, 0x7f040501, 0x7f040502, 0x7f040503
	};

	/**
	 * Three entries; only the first differs from ATTRS_P4.
	 */
	public static final int ATTRS_L4[] = {
		0x10104b6, 0x101057f, 0x7f0402df
	};

	/**
	 * Matches ATTRS_L4 at positions 1 and 2.
	 */
	public static final int ATTRS_P4[] = {
		0x1010034, 0x101057f, 0x7f0402df
	};

	public static final int ATTRS_T4[] = {
		0x7f040059, 0x7f0400e8, 0x7f040288
	};

	public static final int ATTRS_U4[] = {
		0x7f0402f2, 0x7f0402f4, 0x7f040376, 0x7f04044f, 0x7f0404e1
	};

	/**
	 * Six entries, all below 0x7f000000; the first five also occur in ATTRS_b5.
	 */
	public static final int ATTRS_a5[] = {
		0x101000e, 0x10100d0, 0x1010194, 0x10101de, 0x10101df, 0x10101e0
	};

	/**
	 * 23 entries, positions 0 to 22, ascending.
	 */
	public static final int ATTRS_b5[] = {
		0x1010002, 0x101000e, 0x10100d0, 0x1010106, 0x1010194, 0x10101de, 0x10101df, 0x10101e1, 
		0x10101e2, 0x10101e3, 0x10101e4, 0x10101e5, 0x101026f, 0x7f040010, 0x7f040024, 0x7f040026, 
		0x7f040036, 0x7f040144, 0x7f04024f, 0x7f040250, 0x7f040380, 0x7f040408, 0x7f0404f7
	};

	public static final int ATTRS_c5[] = {
		0x10100ae, 0x101012c, 0x101012d, 0x101012e, 0x101012f, 0x1010130, 0x1010131, 0x7f0403c4, 
		0x7f040448
	};

	/**
	 * Six consecutive values.
	 */
	public static final int ATTRS_d5[] = {
		0x7f04033e, 0x7f04033f, 0x7f040340, 0x7f040341, 0x7f040342, 0x7f040343
	};

	public static final int ATTRS_e5[] = {
		0x7f040039, 0x7f04003c, 0x7f04019e, 0x7f04036b, 0x7f04036d, 0x7f04039e, 0x7f0403c9, 0x7f0403ca, 
		0x7f0403cb, 0x7f04050a
	};

	public static final int ATTRS_f5[] = {
		0x7f040383, 0x7f040386
	};

	public static final int ATTRS_g5[] = {
		0x7f04003f, 0x7f040169, 0x7f040293, 0x7f040344, 0x7f04036c, 0x7f04040c
	};

	public static final int ATTRS_h5[] = {
		0x7f04017d, 0x7f040294
	};

	public static final int ATTRS_i5[] = {
		0x7f040481, 0x7f040482, 0x7f040483
	};

	public static final int ATTRS_j5[] = {
		0x1010155, 0x1010159, 0x10101a5, 0x7f0402f5, 0x7f0403f9
	};

	/**
	 * 16 entries, positions 0 to 15.
	 */
	public static final int ATTRS_k5[] = {
		0x7f040027, 0x7f040059, 0x7f0401b5, 0x7f040268, 0x7f040269, 0x7f04026e, 0x7f04026f, 0x7f040273, 
		0x7f040274, 0x7f040275, 0x7f040281, 0x7f040282, 0x7f040283, 0x7f040284, 0x7f04028d, 0x7f040333
	};

	public static final int ATTRS_l5[] = {
		0x7f040234, 0x7f040271, 0x7f040335, 0x7f04038e, 0x7f040393, 0x7f040395, 0x7f0403f9, 0x7f040401
	};

	/**
	 * 36 entries, positions 0 to 35, ascending.
	 */
	public static final int ATTRS_m5[] = {
		0x10100b3, 0x10100d4, 0x10100dd, 0x101011f, 0x7f040082, 0x7f040196, 0x7f040197, 0x7f0401a9, 
		0x7f0401b5, 0x7f040234, 0x7f040269, 0x7f04026b, 0x7f04026d, 0x7f04026e, 0x7f04026f, 0x7f040270, 
		0x7f040275, 0x7f040276, 0x7f040277, 0x7f040278, 0x7f040279, 0x7f04027a, 0x7f04027b, 0x7f04027c, 
		0x7f040280, 0x7f040282, 0x7f040284, 0x7f040285, 0x7f040333, 0x7f0403f9, 0x7f040401, 0x7f040449, 
		0x7f04044a, 0x7f04044b, 0x7f04044c, 0x7f0404f8
	};

	public static final int ATTRS_n5[] = {
		0x7f0400e5, 0x7f04047f
	};

	/**
	 * 19 entries; the five from 0x7f040429 to 0x7f04042d are consecutive.
	 */
	public static final int ATTRS_o5[] = {
		0x7f040046, 0x7f04019b, 0x7f04019c, 0x7f04019d, 0x7f0402de, 0x7f040328, 0x7f040330, 0x7f040371, 
		0x7f04037b, 0x7f040388, 0x7f0403e1, 0x7f040429, 0x7f04042a, 0x7f04042b, 0x7f04042c, 0x7f04042d, 
		0x7f0404f9, 0x7f0404fa, 0x7f0404fb
	};

	public static final int ATTRS_p5[] = {
		0x1010176, 0x10102c9, 0x7f04038b
	};

	public static final int ATTRS_q5[] = {
		0x7f04043a
	};

	public static final int ATTRS_r5[] = {
		0x10100dc, 0x101031f, 0x7f0402bd, 0x7f04036c, 0x7f040521
	};

	/**
	 * One entry, also found at position 1 of ATTRS_H1.
	 */
	public static final int ATTRS_s5[] = {
		0x7f040315
	};

	public static final int ATTRS_u5[] = {
		0x7f04033b, 0x7f040519
	};

	public static final int ATTRS_v5[] = {
		0x7f04038d, 0x7f040394
	};

	public static final int ATTRS_w5[] = {
		0x10100c4, 0x10100eb, 0x10100f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4, 0x7f0401f5, 0x7f0401f6, 
		0x7f040295, 0x7f0403df, 0x7f040420, 0x7f040430
	};

	public static final int ATTRS_y5[] = {
		0x7f040262
	};

	public static final int ATTRS_z5[] = {
		0x7f040077
	};

	/**
	 * 13 entries, positions 0 to 12.
	 */
	public static final int ATTRS_B5[] = {
		0x1010034, 0x101014f, 0x1010150, 0x7f040059, 0x7f04017e, 0x7f040181, 0x7f0401b5, 0x7f040229, 
		0x7f04023c, 0x7f040376, 0x7f040446, 0x7f040447, 0x7f0404df
	};

	/**
	 * 29 entries, positions 0 to 28, ascending, beginning with seven values below 0x7f000000.
	 */
	public static final int ATTRS_C5[] = {
		0x1010034, 0x10100da, 0x101011f, 0x101014f, 0x1010150, 0x1010220, 0x1010264, 0x7f04003a, 
		0x7f04003b, 0x7f040048, 0x7f04004f, 0x7f040059, 0x7f0400ea, 0x7f04013a, 0x7f040180, 0x7f04022f, 
		0x7f040234, 0x7f04023c, 0x7f040251, 0x7f040292, 0x7f0403cc, 0x7f0403cd, 0x7f0403ea, 0x7f0403eb, 
		0x7f0403ec, 0x7f04044d, 0x7f040456, 0x7f040516, 0x7f040522
	};

	/**
	 * Ten entries climbing by one except that 0x7f04015c is skipped between positions 4 and 5.
	 */
	public static final int ATTRS_D5[] = {
		0x7f040157, 0x7f040158, 0x7f040159, 0x7f04015a, 0x7f04015b, 0x7f04015d, 0x7f04015e, 0x7f04015f, 
		0x7f040160, 0x7f040161
	};

	public static final int ATTRS_O5[] = {
		0x7f04014b, 0x7f04014c, 0x7f04014d, 0x7f04014e, 0x7f04014f, 0x7f040150, 0x7f040151, 0x7f0403f9, 
		0x7f040401, 0x7f040446, 0x7f040447
	};

	public static final int ATTRS_P5[] = {
		0x101011f, 0x1010120, 0x1010440, 0x7f040059, 0x7f040072, 0x7f040156, 0x7f0403f9, 0x7f040401
	};

	/**
	 * 25 entries, positions 0 to 24, in ascending order.
	 */
	public static final int ATTRS_V5[] = {
		0x101000e, 0x1010024, 0x1010146, 0x10102de, 0x10102df, 0x7f040232, 0x7f040233, 0x7f04028b, 
		0x7f04028c, 0x7f04033c, 0x7f0404c8, 0x7f0404c9, 0x7f0404ce, 0x7f0404cf, 0x7f0404d0, 0x7f0404d4, 
		0x7f0404d5, 0x7f0404d6, 0x7f0404da, 0x7f0404db, 0x7f0404dc, 0x7f0404fd, 0x7f0404fe, 0x7f0404ff, 
		0x7f040504
	};

	public static final int ATTRS_W5[] = {
		0x7f04041d, 0x7f04041e, 0x7f04041f
	};

	public static final int ATTRS_X5[] = {
		0x101011f, 0x7f040025, 0x7f04003d, 0x7f040056, 0x7f040059, 0x7f04005a, 0x7f0401b5, 0x7f040329, 
		0x7f0403f9, 0x7f040401
	};

	/**
	 * Five entries, the last of which also appears in ATTRS_a and ATTRS_g8.
	 */
	public static final int ATTRS_i6[] = {
		0x10100b2, 0x1010176, 0x101017b, 0x1010262, 0x7f0403b4
	};

	public static final int ATTRS_j6[] = {
		0x10100d0, 0x7f040142
	};

	/**
	 * Same six values in the same order as ATTRS_h, held in a separate array object.
	 */
	public static final int ATTRS_k6[] = {
		0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d
	};

	/**
	 * One entry, which is also the last entry of ATTRS_i and the first of ATTRS_j.
	 */
	public static final int ATTRS_l6[] = {
		0x1010199
	};

	public static final int ATTRS_m6[] = {
		0x7f040182
	};

	public static final int ATTRS_n6[] = {
		0x1010124, 0x1010125, 0x1010142, 0x7f04040e, 0x7f040428, 0x7f04045a, 0x7f04045b, 0x7f04045f, 
		0x7f0404d1, 0x7f0404d2, 0x7f0404d3, 0x7f0404fc, 0x7f040506, 0x7f040507
	};

	/**
	 * One entry, also present in ATTRS_E4 and ATTRS_r4.
	 */
	public static final int ATTRS_o6[] = {
		0x7f040517
	};

	public static final int ATTRS_p6[] = {
		0x1010002, 0x10100f2, 0x101014f
	};

	/**
	 * 27 entries that climb by one except where 0x7f040478 and 0x7f04047b are skipped.
	 */
	public static final int ATTRS_q6[] = {
		0x7f040462, 0x7f040463, 0x7f040464, 0x7f040465, 0x7f040466, 0x7f040467, 0x7f040468, 0x7f040469, 
		0x7f04046a, 0x7f04046b, 0x7f04046c, 0x7f04046d, 0x7f04046e, 0x7f04046f, 0x7f040470, 0x7f040471, 
		0x7f040472, 0x7f040473, 0x7f040474, 0x7f040475, 0x7f040476, 0x7f040477, 0x7f040479, 0x7f04047a, 
		0x7f04047c, 0x7f04047d, 0x7f04047e
	};

	/**
	 * 16 entries; the last four values also end ATTRS_D.
	 */
	public static final int ATTRS_r6[] = {
		0x1010095, 0x1010096, 0x1010097, 0x1010098, 0x101009a, 0x101009b, 0x1010161, 0x1010162, 
		0x1010163, 0x1010164, 0x10103ac, 0x1010585, 0x7f04021d, 0x7f040226, 0x7f040485, 0x7f0404bc
	};

	public static final int ATTRS_F6[] = {
		0x7f0404b7
	};

	/**
	 * 74 entries, positions 0 to 73, which is exactly enough to cover the largest INDEX_ value.
	 */
	public static final int ATTRS_H6[] = {
		0x101000e, 0x101009a, 0x101011f, 0x101013f, 0x1010150, 0x1010157, 0x101015a, 0x7f040087, 
		0x7f040088, 0x7f040089, 0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f04008e, 0x7f04008f, 
		0x7f040090, 0x7f040091, 0x7f040162, 0x7f040163, 0x7f040164, 0x7f040165, 0x7f040166, 0x7f040167, 
		0x7f04016a, 0x7f04016b, 0x7f0401bd, 0x7f0401be, 0x7f0401bf, 0x7f0401c0, 0x7f0401c1, 0x7f0401c2, 
		0x7f0401c3, 0x7f0401c4, 0x7f0401cc, 0x7f0401cd, 0x7f0401ce, 0x7f0401cf, 0x7f0401d0, 0x7f0401d1, 
		0x7f0401d3, 0x7f0401d4, 0x7f0401d8, 0x7f040236, 0x7f040237, 0x7f040238, 0x7f040239, 0x7f04023f, 
		0x7f040240, 0x7f040241, 0x7f040242, 0x7f040399, 0x7f04039a, 0x7f04039b, 0x7f04039c, 0x7f04039d, 
		0x7f0403a8, 0x7f0403a9, 0x7f0403aa, 0x7f0403c1, 0x7f0403c2, 0x7f0403c3, 0x7f0403f9, 0x7f040401, 
		0x7f040433, 0x7f040434, 0x7f040435, 0x7f040436, 0x7f040437, 0x7f040438, 0x7f040439, 0x7f040453, 
		0x7f040454, 0x7f040455
	};

	public static final int ATTRS_c8[] = {
		0x1010034, 0x7f0401c5, 0x7f0401c6
	};

	/**
	 * 30 entries, positions 0 to 29.
	 */
	public static final int ATTRS_g8[] = {
		0x10100af, 0x1010140, 0x7f040099, 0x7f0400f2, 0x7f0400f3, 0x7f040145, 0x7f040146, 0x7f040147, 
		0x7f040148, 0x7f040149, 0x7f04014a, 0x7f0402f1, 0x7f0402f3, 0x7f04032a, 0x7f040333, 0x7f040374, 
		0x7f040375, 0x7f0403b4, 0x7f04044e, 0x7f040450, 0x7f040451, 0x7f0404e0, 0x7f0404e4, 0x7f0404e5, 
		0x7f0404e6, 0x7f0404e7, 0x7f0404e8, 0x7f0404e9, 0x7f0404eb, 0x7f0404ec
	};

	public static final int ATTRS_h8[] = {
		0x1010034, 0x1010098, 0x10100d5, 0x10100f6, 0x101013f, 0x1010140, 0x101014f, 0x7f040059
	};

	/**
	 * Twelve entries, all of which also appear in ATTRS_M2.
	 */
	public static final int ATTRS_i8[] = {
		0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 
		0x1010328, 0x10103fa, 0x1010440, 0x7f040508
	};

	public static final int ATTRS_j8[] = {
		0x10100d0, 0x7f04004e, 0x7f04013e, 0x7f04013f, 0x7f0401af, 0x7f040294, 0x7f040369, 0x7f04039e, 
		0x7f040431, 0x7f040509, 0x7f04050b
	};

	public static final int ATTRS_k8[] = {
		0x7f040142, 0x7f0403d9, 0x7f0403da, 0x7f0403db, 0x7f0403dc
	};

	public static final int ATTRS_l8[] = {
		0x1010000, 0x10100da, 0x7f04038f, 0x7f040392, 0x7f0404c6
	};

	public static final int ATTRS_m8[] = {
		0x10100d4, 0x7f040059, 0x7f04005a
	};

	/**
	 * One entry, which is also the first entry of ATTRS_P1, ATTRS_Q1, ATTRS_S1 and ATTRS_R2.
	 */
	public static final int ATTRS_n8[] = {
		0x10100c4
	};

	/**
	 * Three entries; the middle one also appears in ATTRS_g and ATTRS_p6.
	 */
	public static final int ATTRS_o8[] = {
		0x10100d0, 0x10100f2, 0x10100f3
	};

}
