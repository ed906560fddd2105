/*
 * Stand-in for the native library "nacrypto": the SPAKE2+ prover natives that
 * com.dordatix.crypto.spake2plus.Base, PasswordProof and Prover declare and call, in plain C
 * (no library beyond libc), so the build can compile it with gcc on any host.
 *
 * Suite P256_SHA256_HKDFSHA256_HMACSHA256 (the only one the Java code knows), as the callers use it:
 *  - nativeCreateProofPBKDF2Matter: PBKDF2-HMAC-SHA256 of the passcode (4 bytes, little endian)
 *    with the salt and iteration count of the preamble, 80 bytes split into w0s | w1s (40 + 40).
 *  - nativeInitContext: a context whose transcript "Context" is the id given (the transcript hash).
 *  - nativeInitProverContext: w0 = w0s mod n, w1 = w1s mod n; prover and verifier ids (may be null).
 *  - nativeRoundOne: X = x*P + w0*M, uncompressed (65 bytes), x random.
 *  - nativeRoundTwo: with the verifier share Y, Z = x*(Y - w0*N), V = w1*(Y - w0*N), the
 *    transcript TT, Ka | Ke = SHA256(TT), KcA | KcB = HKDF-SHA256(Ka, "ConfirmationKeys");
 *    returns cA = HMAC(KcA, Y) (32 bytes) and keeps cB = HMAC(KcB, X).
 *  - nativeKeyConfirm: compares the verifier's confirmation with cB, throws on a mismatch.
 *  - nativeGetSharedKey: Ke.
 * Errors raise com.dordatix.crypto.exceptions.InternalError or Spake2PlusException.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>
#include <time.h>

/* ---------------------------------------------------------------- SHA-256 */

typedef struct {
    uint32_t h[8];
    uint64_t len;
    uint8_t buf[64];
    size_t used;
} sha256_ctx;

static const uint32_t K256[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2
};

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha256_block(sha256_ctx *c, const uint8_t *p) {
    uint32_t w[64], a, b, d, e, f, g, h, cc, t1, t2;
    int i;
    for (i = 0; i < 16; i++)
        w[i] = ((uint32_t)p[4 * i] << 24) | ((uint32_t)p[4 * i + 1] << 16) | ((uint32_t)p[4 * i + 2] << 8) | p[4 * i + 3];
    for (i = 16; i < 64; i++) {
        uint32_t s0 = ROR(w[i - 15], 7) ^ ROR(w[i - 15], 18) ^ (w[i - 15] >> 3);
        uint32_t s1 = ROR(w[i - 2], 17) ^ ROR(w[i - 2], 19) ^ (w[i - 2] >> 10);
        w[i] = w[i - 16] + s0 + w[i - 7] + s1;
    }
    a = c->h[0]; b = c->h[1]; cc = c->h[2]; d = c->h[3]; e = c->h[4]; f = c->h[5]; g = c->h[6]; h = c->h[7];
    for (i = 0; i < 64; i++) {
        t1 = h + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + K256[i] + w[i];
        t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & cc) ^ (b & cc));
        h = g; g = f; f = e; e = d + t1; d = cc; cc = b; b = a; a = t1 + t2;
    }
    c->h[0] += a; c->h[1] += b; c->h[2] += cc; c->h[3] += d; c->h[4] += e; c->h[5] += f; c->h[6] += g; c->h[7] += h;
}

static void sha256_init(sha256_ctx *c) {
    static const uint32_t iv[8] = {0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a,
                                   0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19};
    memcpy(c->h, iv, sizeof iv);
    c->len = 0;
    c->used = 0;
}

static void sha256_update(sha256_ctx *c, const uint8_t *p, size_t n) {
    c->len += n;
    while (n > 0) {
        size_t k = 64 - c->used;
        if (k > n) k = n;
        memcpy(c->buf + c->used, p, k);
        c->used += k; p += k; n -= k;
        if (c->used == 64) { sha256_block(c, c->buf); c->used = 0; }
    }
}

static void sha256_final(sha256_ctx *c, uint8_t out[32]) {
    uint64_t bits = c->len * 8;
    uint8_t pad = 0x80, zero = 0, lenb[8];
    int i;
    sha256_update(c, &pad, 1);
    while (c->used != 56) sha256_update(c, &zero, 1);
    for (i = 0; i < 8; i++) lenb[i] = (uint8_t)(bits >> (56 - 8 * i));
    sha256_update(c, lenb, 8);
    for (i = 0; i < 8; i++) {
        out[4 * i] = (uint8_t)(c->h[i] >> 24); out[4 * i + 1] = (uint8_t)(c->h[i] >> 16);
        out[4 * i + 2] = (uint8_t)(c->h[i] >> 8); out[4 * i + 3] = (uint8_t)c->h[i];
    }
}

static void sha256(const uint8_t *p, size_t n, uint8_t out[32]) {
    sha256_ctx c;
    sha256_init(&c); sha256_update(&c, p, n); sha256_final(&c, out);
}

/* HMAC-SHA256 over the concatenation of two messages (the second may be empty). */
static void hmac_sha256(const uint8_t *key, size_t klen, const uint8_t *m1, size_t n1,
                        const uint8_t *m2, size_t n2, uint8_t out[32]) {
    uint8_t k[64], ipad[64], opad[64], inner[32];
    sha256_ctx c;
    int i;
    memset(k, 0, sizeof k);
    if (klen > 64) sha256(key, klen, k); else if (klen) memcpy(k, key, klen);
    for (i = 0; i < 64; i++) { ipad[i] = k[i] ^ 0x36; opad[i] = k[i] ^ 0x5c; }
    sha256_init(&c); sha256_update(&c, ipad, 64);
    if (n1) sha256_update(&c, m1, n1);
    if (n2) sha256_update(&c, m2, n2);
    sha256_final(&c, inner);
    sha256_init(&c); sha256_update(&c, opad, 64); sha256_update(&c, inner, 32); sha256_final(&c, out);
}

/* HKDF-SHA256 (RFC 5869); a null salt is 32 zero bytes. out_len <= 255 * 32. */
static void hkdf_sha256(const uint8_t *salt, size_t slen, const uint8_t *ikm, size_t ilen,
                        const uint8_t *info, size_t infolen, uint8_t *out, size_t out_len) {
    uint8_t zero[32] = {0}, prk[32], t[32 + 256 + 1], block[32];
    size_t done = 0, tlen = 0;
    uint8_t counter = 1;
    if (salt == NULL || slen == 0) { salt = zero; slen = 32; }
    hmac_sha256(salt, slen, ikm, ilen, NULL, 0, prk);
    while (done < out_len) {
        size_t k;
        memcpy(t + tlen, info, infolen);
        t[tlen + infolen] = counter++;
        hmac_sha256(prk, 32, t, tlen + infolen + 1, NULL, 0, block);
        k = out_len - done < 32 ? out_len - done : 32;
        memcpy(out + done, block, k);
        done += k;
        memcpy(t, block, 32);
        tlen = 32;
    }
}

/* PBKDF2-HMAC-SHA256 (RFC 8018). */
static void pbkdf2_sha256(const uint8_t *pw, size_t pwlen, const uint8_t *salt, size_t slen,
                          uint32_t iterations, uint8_t *out, size_t out_len) {
    uint32_t block_index = 1;
    size_t done = 0;
    while (done < out_len) {
        uint8_t ib[4], u[32], acc[32];
        uint32_t it;
        size_t k;
        int j;
        ib[0] = (uint8_t)(block_index >> 24); ib[1] = (uint8_t)(block_index >> 16);
        ib[2] = (uint8_t)(block_index >> 8); ib[3] = (uint8_t)block_index;
        hmac_sha256(pw, pwlen, salt, slen, ib, 4, u);
        memcpy(acc, u, 32);
        for (it = 1; it < iterations; it++) {
            hmac_sha256(pw, pwlen, u, 32, NULL, 0, u);
            for (j = 0; j < 32; j++) acc[j] ^= u[j];
        }
        k = out_len - done < 32 ? out_len - done : 32;
        memcpy(out + done, acc, k);
        done += k;
        block_index++;
    }
}

/* ---------------------------------------------------------------- 256-bit modular arithmetic */

typedef struct { uint32_t v[8]; } u256; /* little-endian 32-bit limbs */

typedef struct {
    u256 m;      /* odd modulus */
    uint32_t minv; /* -m^-1 mod 2^32 */
    u256 r2;     /* R^2 mod m, R = 2^256 */
    u256 one;    /* R mod m (1 in Montgomery form) */
} modctx;

static int u256_cmp(const u256 *a, const u256 *b) {
    int i;
    for (i = 7; i >= 0; i--) {
        if (a->v[i] > b->v[i]) return 1;
        if (a->v[i] < b->v[i]) return -1;
    }
    return 0;
}

static int u256_is_zero(const u256 *a) {
    int i;
    for (i = 0; i < 8; i++) if (a->v[i]) return 0;
    return 1;
}

/* r = a - b, returns the borrow */
static uint32_t u256_sub(u256 *r, const u256 *a, const u256 *b) {
    int64_t borrow = 0;
    int i;
    for (i = 0; i < 8; i++) {
        int64_t d = (int64_t)a->v[i] - b->v[i] - borrow;
        r->v[i] = (uint32_t)d;
        borrow = d < 0;
    }
    return (uint32_t)borrow;
}

/* r = a + b, returns the carry */
static uint32_t u256_add(u256 *r, const u256 *a, const u256 *b) {
    uint64_t carry = 0;
    int i;
    for (i = 0; i < 8; i++) {
        uint64_t s = (uint64_t)a->v[i] + b->v[i] + carry;
        r->v[i] = (uint32_t)s;
        carry = s >> 32;
    }
    return (uint32_t)carry;
}

static void u256_from_be(u256 *r, const uint8_t b[32]) {
    int i;
    for (i = 0; i < 8; i++)
        r->v[i] = ((uint32_t)b[31 - 4 * i - 3] << 24) | ((uint32_t)b[31 - 4 * i - 2] << 16) |
                  ((uint32_t)b[31 - 4 * i - 1] << 8) | b[31 - 4 * i];
}

static void u256_to_be(uint8_t b[32], const u256 *a) {
    int i;
    for (i = 0; i < 8; i++) {
        b[31 - 4 * i] = (uint8_t)a->v[i]; b[31 - 4 * i - 1] = (uint8_t)(a->v[i] >> 8);
        b[31 - 4 * i - 2] = (uint8_t)(a->v[i] >> 16); b[31 - 4 * i - 3] = (uint8_t)(a->v[i] >> 24);
    }
}

static void u256_from_hex(u256 *r, const char *hex) {
    uint8_t b[32];
    int i;
    for (i = 0; i < 32; i++) {
        unsigned int x;
        sscanf(hex + 2 * i, "%2x", &x);
        b[i] = (uint8_t)x;
    }
    u256_from_be(r, b);
}

static int u256_bit(const u256 *a, int i) { return (a->v[i / 32] >> (i % 32)) & 1; }

static void mod_add(u256 *r, const u256 *a, const u256 *b, const modctx *c) {
    u256 t;
    uint32_t carry = u256_add(&t, a, b);
    if (carry || u256_cmp(&t, &c->m) >= 0) u256_sub(&t, &t, &c->m);
    *r = t;
}

static void mod_sub(u256 *r, const u256 *a, const u256 *b, const modctx *c) {
    u256 t;
    if (u256_sub(&t, a, b)) u256_add(&t, &t, &c->m);
    *r = t;
}

/* Montgomery product a * b / R mod m (CIOS) */
static void mont_mul(u256 *r, const u256 *a, const u256 *b, const modctx *c) {
    uint32_t t[10];
    int i, j;
    memset(t, 0, sizeof t);
    for (i = 0; i < 8; i++) {
        uint64_t carry = 0, s;
        uint32_t mq;
        for (j = 0; j < 8; j++) {
            s = (uint64_t)a->v[j] * b->v[i] + t[j] + carry;
            t[j] = (uint32_t)s;
            carry = s >> 32;
        }
        s = (uint64_t)t[8] + carry;
        t[8] = (uint32_t)s;
        t[9] = (uint32_t)(s >> 32);
        mq = t[0] * c->minv;
        s = (uint64_t)mq * c->m.v[0] + t[0];
        carry = s >> 32;
        for (j = 1; j < 8; j++) {
            s = (uint64_t)mq * c->m.v[j] + t[j] + carry;
            t[j - 1] = (uint32_t)s;
            carry = s >> 32;
        }
        s = (uint64_t)t[8] + carry;
        t[7] = (uint32_t)s;
        t[8] = t[9] + (uint32_t)(s >> 32);
        t[9] = 0;
    }
    {
        u256 res;
        memcpy(res.v, t, 32);
        if (t[8] || u256_cmp(&res, &c->m) >= 0) u256_sub(&res, &res, &c->m);
        *r = res;
    }
}

static void modctx_init(modctx *c, const char *hex) {
    uint32_t inv = 1;
    u256 x;
    int i;
    u256_from_hex(&c->m, hex);
    for (i = 0; i < 5; i++) inv *= 2 - c->m.v[0] * inv;
    c->minv = (uint32_t)(0u - inv);
    memset(&x, 0, sizeof x);
    x.v[0] = 1;
    for (i = 0; i < 512; i++) mod_add(&x, &x, &x, c);
    c->r2 = x;
    memset(&x, 0, sizeof x);
    x.v[0] = 1;
    mont_mul(&c->one, &x, &c->r2, c);
}

static void to_mont(u256 *r, const u256 *a, const modctx *c) { mont_mul(r, a, &c->r2, c); }

static void from_mont(u256 *r, const u256 *a, const modctx *c) {
    u256 one;
    memset(&one, 0, sizeof one);
    one.v[0] = 1;
    mont_mul(r, a, &one, c);
}

/* a^e in Montgomery form, e plain */
static void mont_pow(u256 *r, const u256 *a, const u256 *e, const modctx *c) {
    u256 acc = c->one;
    int i;
    for (i = 255; i >= 0; i--) {
        mont_mul(&acc, &acc, &acc, c);
        if (u256_bit(e, i)) mont_mul(&acc, &acc, a, c);
    }
    *r = acc;
}

static void mont_inv(u256 *r, const u256 *a, const modctx *c) {
    u256 e, two;
    memset(&two, 0, sizeof two);
    two.v[0] = 2;
    u256_sub(&e, &c->m, &two);
    mont_pow(r, a, &e, c);
}

/* ---------------------------------------------------------------- P-256 */

static modctx FP, FN;
static u256 CURVE_B;  /* Montgomery form */
static u256 THREE;    /* Montgomery form */
static int curve_ready = 0;

typedef struct { u256 x, y; int inf; } point; /* affine, coordinates in Montgomery form */

static point GEN, PM, PN;

static void pt_double(point *r, const point *p) {
    u256 t, l, num, den, x3, y3;
    if (p->inf || u256_is_zero(&p->y)) { r->inf = 1; return; }
    mont_mul(&t, &p->x, &p->x, &FP);           /* x^2 */
    mont_mul(&num, &t, &THREE, &FP);           /* 3x^2 */
    mod_sub(&num, &num, &THREE, &FP);          /* 3x^2 - 3 (a = -3) */
    mod_add(&den, &p->y, &p->y, &FP);          /* 2y */
    mont_inv(&den, &den, &FP);
    mont_mul(&l, &num, &den, &FP);
    mont_mul(&x3, &l, &l, &FP);
    mod_sub(&x3, &x3, &p->x, &FP);
    mod_sub(&x3, &x3, &p->x, &FP);
    mod_sub(&t, &p->x, &x3, &FP);
    mont_mul(&y3, &l, &t, &FP);
    mod_sub(&y3, &y3, &p->y, &FP);
    r->x = x3; r->y = y3; r->inf = 0;
}

static void pt_add(point *r, const point *p, const point *q) {
    u256 l, num, den, x3, y3, t;
    if (p->inf) { *r = *q; return; }
    if (q->inf) { *r = *p; return; }
    if (u256_cmp(&p->x, &q->x) == 0) {
        if (u256_cmp(&p->y, &q->y) == 0) { pt_double(r, p); return; }
        r->inf = 1;
        return;
    }
    mod_sub(&num, &q->y, &p->y, &FP);
    mod_sub(&den, &q->x, &p->x, &FP);
    mont_inv(&den, &den, &FP);
    mont_mul(&l, &num, &den, &FP);
    mont_mul(&x3, &l, &l, &FP);
    mod_sub(&x3, &x3, &p->x, &FP);
    mod_sub(&x3, &x3, &q->x, &FP);
    mod_sub(&t, &p->x, &x3, &FP);
    mont_mul(&y3, &l, &t, &FP);
    mod_sub(&y3, &y3, &p->y, &FP);
    r->x = x3; r->y = y3; r->inf = 0;
}

static void pt_neg(point *r, const point *p) {
    u256 zero;
    memset(&zero, 0, sizeof zero);
    *r = *p;
    if (!p->inf) mod_sub(&r->y, &zero, &p->y, &FP);
}

/* k plain scalar */
static void pt_mul(point *r, const u256 *k, const point *p) {
    point acc;
    int i;
    acc.inf = 1;
    for (i = 255; i >= 0; i--) {
        pt_double(&acc, &acc);
        if (u256_bit(k, i)) pt_add(&acc, &acc, p);
    }
    *r = acc;
}

/* y^2 == x^3 - 3x + b, Montgomery form */
static void curve_rhs(u256 *r, const u256 *x) {
    u256 t, u;
    mont_mul(&t, x, x, &FP);
    mont_mul(&t, &t, x, &FP);
    mont_mul(&u, x, &THREE, &FP);
    mod_sub(&t, &t, &u, &FP);
    mod_add(r, &t, &CURVE_B, &FP);
}

static int pt_on_curve(const point *p) {
    u256 l, r;
    if (p->inf) return 0;
    mont_mul(&l, &p->y, &p->y, &FP);
    curve_rhs(&r, &p->x);
    return u256_cmp(&l, &r) == 0;
}

/* SEC1 decoding of an uncompressed (65 bytes) or compressed (33 bytes) point; 0 on failure */
static int pt_decode(point *r, const uint8_t *b, size_t n) {
    u256 x, y;
    if (n == 65 && b[0] == 4) {
        u256_from_be(&x, b + 1);
        u256_from_be(&y, b + 33);
        if (u256_cmp(&x, &FP.m) >= 0 || u256_cmp(&y, &FP.m) >= 0) return 0;
        to_mont(&r->x, &x, &FP);
        to_mont(&r->y, &y, &FP);
        r->inf = 0;
        return pt_on_curve(r);
    }
    if (n == 33 && (b[0] == 2 || b[0] == 3)) {
        u256 rhs, e, one, plain;
        u256_from_be(&x, b + 1);
        if (u256_cmp(&x, &FP.m) >= 0) return 0;
        to_mont(&r->x, &x, &FP);
        curve_rhs(&rhs, &r->x);
        /* p = 3 mod 4: sqrt = rhs^((p+1)/4) */
        memset(&one, 0, sizeof one);
        one.v[0] = 1;
        u256_add(&e, &FP.m, &one); /* p + 1 does not overflow 2^256 for P-256 */
        {
            int i;
            for (i = 0; i < 8; i++) e.v[i] = (e.v[i] >> 2) | (i < 7 ? (e.v[i + 1] << 30) : 0);
        }
        mont_pow(&r->y, &rhs, &e, &FP);
        r->inf = 0;
        if (!pt_on_curve(r)) return 0;
        from_mont(&plain, &r->y, &FP);
        if ((int)(plain.v[0] & 1) != (b[0] & 1)) pt_neg(r, r);
        return 1;
    }
    return 0;
}

static void pt_encode(uint8_t out[65], const point *p) {
    u256 x, y;
    from_mont(&x, &p->x, &FP);
    from_mont(&y, &p->y, &FP);
    out[0] = 4;
    u256_to_be(out + 1, &x);
    u256_to_be(out + 33, &y);
}

static void curve_init(void) {
    u256 t;
    uint8_t enc[33];
    int i;
    if (curve_ready) return;
    modctx_init(&FP, "ffffffff00000001000000000000000000000000ffffffffffffffffffffffff");
    modctx_init(&FN, "ffffffff00000000ffffffffffffffffbce6faada7179e84f3b9cac2fc632551");
    u256_from_hex(&t, "5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b");
    to_mont(&CURVE_B, &t, &FP);
    memset(&t, 0, sizeof t);
    t.v[0] = 3;
    to_mont(&THREE, &t, &FP);
    u256_from_hex(&t, "6b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296");
    to_mont(&GEN.x, &t, &FP);
    u256_from_hex(&t, "4fe342e2fe1a7f9b8ee7eb4a7c0f9e162bce33576b315ececbb6406837bf51f5");
    to_mont(&GEN.y, &t, &FP);
    GEN.inf = 0;
    /* SPAKE2+ P-256 points M and N (compressed) */
    {
        static const char *mhex = "02886e2f97ace46e55ba9dd7242579f2993b64e16ef3dcab95afd497333d8fa12f";
        static const char *nhex = "03d8bbd6c639c62937b04d997f38c3770719c629d7014d49a24b4f98baa1292b49";
        unsigned int x;
        for (i = 0; i < 33; i++) { sscanf(mhex + 2 * i, "%2x", &x); enc[i] = (uint8_t)x; }
        pt_decode(&PM, enc, 33);
        for (i = 0; i < 33; i++) { sscanf(nhex + 2 * i, "%2x", &x); enc[i] = (uint8_t)x; }
        pt_decode(&PN, enc, 33);
    }
    curve_ready = 1;
}

/* a 40-byte big-endian value mod n, plain */
static void reduce40_mod_n(u256 *r, const uint8_t b[40]) {
    u256 lo, hi, t;
    uint8_t hb[32];
    memset(hb, 0, sizeof hb);
    memcpy(hb + 24, b, 8);
    u256_from_be(&hi, hb);     /* < 2^64 < n */
    u256_from_be(&lo, b + 8);  /* < 2^256 < 2n */
    if (u256_cmp(&lo, &FN.m) >= 0) u256_sub(&lo, &lo, &FN.m);
    mont_mul(&t, &hi, &FN.r2, &FN); /* hi * R mod n = hi * 2^256 mod n, plain */
    mod_add(r, &t, &lo, &FN);
}

static int random_bytes(uint8_t *out, size_t n) {
    FILE *f = fopen("/dev/urandom", "rb");
    size_t got = 0;
    if (f) { got = fread(out, 1, n, f); fclose(f); }
    return got == n;
}

/* ---------------------------------------------------------------- SPAKE2+ context */

typedef struct {
    uint8_t *context; size_t context_len;
    uint8_t *id_prover; size_t id_prover_len;
    uint8_t *id_verifier; size_t id_verifier_len;
    u256 w0, w1;      /* plain, mod n */
    int has_w;
    u256 x;           /* plain */
    uint8_t X[65];
    int round_one;
    uint8_t ke[16];
    uint8_t expected_cb[32];
    int round_two;
    int confirmed;
} spake_ctx;

static void throw_named(JNIEnv *env, const char *cls, const char *msg) {
    jclass c = (*env)->FindClass(env, cls);
    if (c == NULL) {
        (*env)->ExceptionClear(env);
        c = (*env)->FindClass(env, "java/lang/IllegalStateException");
    }
    (*env)->ThrowNew(env, c, msg);
}

static void throw_internal(JNIEnv *env, const char *msg) {
    throw_named(env, "com/dordatix/crypto/exceptions/InternalError", msg);
}

static uint8_t *copy_array(JNIEnv *env, jbyteArray a, size_t *len) {
    uint8_t *p;
    *len = 0;
    if (a == NULL) return NULL;
    *len = (size_t)(*env)->GetArrayLength(env, a);
    p = (uint8_t *)malloc(*len ? *len : 1);
    if (*len) (*env)->GetByteArrayRegion(env, a, 0, (jsize)*len, (jbyte *)p);
    return p;
}

static jbyteArray new_array(JNIEnv *env, const uint8_t *p, size_t n) {
    jbyteArray a = (*env)->NewByteArray(env, (jsize)n);
    if (a != NULL) (*env)->SetByteArrayRegion(env, a, 0, (jsize)n, (const jbyte *)p);
    return a;
}

static void tt_put(sha256_ctx *h, const uint8_t *p, size_t n) {
    uint8_t len[8];
    int i;
    for (i = 0; i < 8; i++) len[i] = (uint8_t)((uint64_t)n >> (8 * i));
    sha256_update(h, len, 8);
    if (n) sha256_update(h, p, n);
}

JNIEXPORT jlong JNICALL
Java_com_dordatix_crypto_spake2plus_Base_nativeInitContext(JNIEnv *env, jclass cls, jint suite, jbyteArray myID) {
    spake_ctx *c;
    (void)cls;
    if (suite != 0) { throw_internal(env, "Unsupported cipher suite."); return 0; }
    curve_init();
    c = (spake_ctx *)calloc(1, sizeof *c);
    if (c == NULL) { throw_internal(env, "Out of memory."); return 0; }
    c->context = copy_array(env, myID, &c->context_len);
    return (jlong)(intptr_t)c;
}

JNIEXPORT void JNICALL
Java_com_dordatix_crypto_spake2plus_PasswordProof_nativeCreateProofPBKDF2Matter(
        JNIEnv *env, jclass cls, jint suite, jint iterations, jbyteArray salt, jint password,
        jbyteArray wA, jbyteArray wB) {
    uint8_t pw[4], out[80], *s;
    size_t slen;
    (void)cls;
    if (suite != 0) { throw_internal(env, "Unsupported cipher suite."); return; }
    if (iterations <= 0 || wA == NULL || wB == NULL
        || (*env)->GetArrayLength(env, wA) != 40 || (*env)->GetArrayLength(env, wB) != 40) {
        throw_internal(env, "Invalid password derivation parameters.");
        return;
    }
    pw[0] = (uint8_t)password; pw[1] = (uint8_t)(password >> 8);
    pw[2] = (uint8_t)(password >> 16); pw[3] = (uint8_t)(password >> 24);
    s = copy_array(env, salt, &slen);
    pbkdf2_sha256(pw, 4, s, slen, (uint32_t)iterations, out, sizeof out);
    free(s);
    (*env)->SetByteArrayRegion(env, wA, 0, 40, (const jbyte *)out);
    (*env)->SetByteArrayRegion(env, wB, 0, 40, (const jbyte *)(out + 40));
}

JNIEXPORT void JNICALL
Java_com_dordatix_crypto_spake2plus_Prover_nativeInitProverContext(
        JNIEnv *env, jclass cls, jlong handle, jbyteArray proverID, jbyteArray verifierID,
        jbyteArray wA, jbyteArray wB) {
    spake_ctx *c = (spake_ctx *)(intptr_t)handle;
    uint8_t a[40], b[40];
    (void)cls;
    if (c == NULL) { throw_internal(env, "No context."); return; }
    if (wA == NULL || wB == NULL || (*env)->GetArrayLength(env, wA) != 40 || (*env)->GetArrayLength(env, wB) != 40) {
        throw_internal(env, "Invalid key shares.");
        return;
    }
    (*env)->GetByteArrayRegion(env, wA, 0, 40, (jbyte *)a);
    (*env)->GetByteArrayRegion(env, wB, 0, 40, (jbyte *)b);
    free(c->id_prover); free(c->id_verifier);
    c->id_prover = copy_array(env, proverID, &c->id_prover_len);
    c->id_verifier = copy_array(env, verifierID, &c->id_verifier_len);
    reduce40_mod_n(&c->w0, a);
    reduce40_mod_n(&c->w1, b);
    c->has_w = 1;
}

JNIEXPORT jbyteArray JNICALL
Java_com_dordatix_crypto_spake2plus_Base_nativeRoundOne(JNIEnv *env, jclass cls, jlong handle,
                                                          jbyteArray publicKey, jint keyShareLength) {
    spake_ctx *c = (spake_ctx *)(intptr_t)handle;
    point xp, wm, X;
    (void)cls;
    if (c == NULL || !c->has_w) { throw_internal(env, "Prover context not initialized."); return NULL; }
    if (publicKey != NULL) { throw_internal(env, "Only the prover side is available."); return NULL; }
    if (keyShareLength != 65) { throw_internal(env, "Unsupported key share length."); return NULL; }
    for (;;) {
        uint8_t rnd[32];
        if (!random_bytes(rnd, sizeof rnd)) { throw_internal(env, "No random source."); return NULL; }
        u256_from_be(&c->x, rnd);
        if (!u256_is_zero(&c->x) && u256_cmp(&c->x, &FN.m) < 0) break;
    }
    pt_mul(&xp, &c->x, &GEN);
    pt_mul(&wm, &c->w0, &PM);
    pt_add(&X, &xp, &wm);
    if (X.inf) { throw_internal(env, "Invalid contribution."); return NULL; }
    pt_encode(c->X, &X);
    c->round_one = 1;
    return new_array(env, c->X, 65);
}

/* Round two of the prover with the verifier share Y (65 bytes): cA out, cB and Ke kept. */
static const char *spake_round_two(spake_ctx *c, const uint8_t Yb[65], uint8_t ca[32]) {
    uint8_t Zb[65], Vb[65], Mb[65], Nb[65], w0b[32], hash[32], kc[32];
    point Y, wn, T, Z, V;
    sha256_ctx h;
    if (!pt_decode(&Y, Yb, 65)) return "Verifier share is not on the curve.";
    pt_mul(&wn, &c->w0, &PN);
    pt_neg(&wn, &wn);
    pt_add(&T, &Y, &wn);          /* Y - w0*N (cofactor 1) */
    pt_mul(&Z, &c->x, &T);
    pt_mul(&V, &c->w1, &T);
    if (Z.inf || V.inf) return "Invalid verifier share.";
    pt_encode(Zb, &Z);
    pt_encode(Vb, &V);
    pt_encode(Mb, &PM);
    pt_encode(Nb, &PN);
    u256_to_be(w0b, &c->w0);

    sha256_init(&h);
    tt_put(&h, c->context, c->context_len);
    tt_put(&h, c->id_prover, c->id_prover_len);
    tt_put(&h, c->id_verifier, c->id_verifier_len);
    tt_put(&h, Mb, 65);
    tt_put(&h, Nb, 65);
    tt_put(&h, c->X, 65);
    tt_put(&h, Yb, 65);
    tt_put(&h, Zb, 65);
    tt_put(&h, Vb, 65);
    tt_put(&h, w0b, 32);
    sha256_final(&h, hash);          /* Ka | Ke */

    memcpy(c->ke, hash + 16, 16);
    hkdf_sha256(NULL, 0, hash, 16, (const uint8_t *)"ConfirmationKeys", 16, kc, 32);
    hmac_sha256(kc, 16, Yb, 65, NULL, 0, ca);                    /* cA = HMAC(KcA, Y) */
    hmac_sha256(kc + 16, 16, c->X, 65, NULL, 0, c->expected_cb); /* cB = HMAC(KcB, X) */
    c->round_two = 1;
    return NULL;
}

JNIEXPORT jbyteArray JNICALL
Java_com_dordatix_crypto_spake2plus_Base_nativeRoundTwo(JNIEnv *env, jclass cls, jlong handle,
                                                          jbyteArray publicKey, jint resultLength) {
    spake_ctx *c = (spake_ctx *)(intptr_t)handle;
    uint8_t Yb[65], ca[32];
    const char *err;
    (void)cls;
    if (c == NULL || !c->round_one) { throw_internal(env, "Round one not done."); return NULL; }
    if (resultLength != 32) { throw_internal(env, "Unsupported confirmation length."); return NULL; }
    if (publicKey == NULL || (*env)->GetArrayLength(env, publicKey) != 65) {
        throw_internal(env, "Invalid verifier share.");
        return NULL;
    }
    (*env)->GetByteArrayRegion(env, publicKey, 0, 65, (jbyte *)Yb);
    err = spake_round_two(c, Yb, ca);
    if (err != NULL) { throw_internal(env, err); return NULL; }
    return new_array(env, ca, 32);
}

JNIEXPORT void JNICALL
Java_com_dordatix_crypto_spake2plus_Base_nativeKeyConfirm(JNIEnv *env, jclass cls, jlong handle,
                                                            jbyteArray peerConfirmation) {
    spake_ctx *c = (spake_ctx *)(intptr_t)handle;
    uint8_t cb[32], diff = 0;
    int i;
    (void)cls;
    if (c == NULL || !c->round_two) { throw_internal(env, "Round two not done."); return; }
    if (peerConfirmation == NULL || (*env)->GetArrayLength(env, peerConfirmation) != 32) {
        throw_named(env, "com/dordatix/crypto/spake2plus/exceptions/Spake2PlusException", "Invalid key confirmation.");
        return;
    }
    (*env)->GetByteArrayRegion(env, peerConfirmation, 0, 32, (jbyte *)cb);
    for (i = 0; i < 32; i++) diff |= (uint8_t)(cb[i] ^ c->expected_cb[i]);
    if (diff) {
        throw_named(env, "com/dordatix/crypto/spake2plus/exceptions/Spake2PlusException", "Key confirmation failed.");
        return;
    }
    c->confirmed = 1;
}

JNIEXPORT jbyteArray JNICALL
Java_com_dordatix_crypto_spake2plus_Base_nativeGetSharedKey(JNIEnv *env, jclass cls, jlong handle, jint length) {
    spake_ctx *c = (spake_ctx *)(intptr_t)handle;
    (void)cls;
    if (c == NULL || !c->confirmed) { throw_internal(env, "Key confirmation not done."); return NULL; }
    if (length != 16) { throw_internal(env, "Unsupported key length."); return NULL; }
    return new_array(env, c->ke, 16);
}
