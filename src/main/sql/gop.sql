-- The problems and series bundled with the app; the build turns this into assets/gop.sqlite.
-- Bounds are 1-based, x from the left and y from the bottom edge. position holds
-- (endX - startX + 2) * (endY - startY + 2) bytes, row by row from startY upward: 0 empty,
-- 1 black, 2 white.
PRAGMA user_version = 1;

CREATE TABLE pseries (_id INTEGER PRIMARY KEY, name TEXT, priority INTEGER);

CREATE TABLE problems (_id INTEGER PRIMARY KEY, gp_id INTEGER, sgf TEXT, difficulty REAL,
	board_size INTEGER, author_name TEXT, genre TEXT, position BLOB,
	startX INTEGER, startY INTEGER, endX INTEGER, endY INTEGER,
	series_id INTEGER, deleted INTEGER, active INTEGER);

INSERT INTO pseries VALUES (1, 'freebies', 10), (2, 'go_seigen', 5);

INSERT INTO problems VALUES
(1, 1001, '(;GM[1]FF[4]SZ[19]C[Black to play. Capture the marked white stone.]AB[ab][ba][cb]AW[bb]TR[bb](;B[bc]C[RIGHT! The stone is captured.])(;B[cc];W[bc]C[White escapes. Wrong.]))', 720, 19, 'house', 'capture', X'000000000000000000000000000000000000010201000000000100000000000000000000', 1, 15, 5, 19, 1, 0, 1),
(2, 1002, '(;GM[1]FF[4]SZ[19]C[Black to play. Save the stone marked A.]AB[js]AW[is][ks]LB[js:A](;B[jr]C[RIGHT! The stone escapes.])(;B[ir];W[jr]C[White captures the stone. Wrong.])(;B[kr];W[jr]C[White captures the stone. Wrong.]))', 820, 19, 'house', 'capture', X'00000201020000000000000000000000000000000000000000000000000000000000000000000000', 7, 1, 13, 4, 1, 0, 1),
(3, 1003, '(;GM[1]FF[4]SZ[19]C[White to play. Kill the black group.]AB[ar][br][cr][dr][ds]AW[aq][bq][cq][dq][eq][er][es](;W[bs](;B[as];W[cs]C[RIGHT! Black is captured.])(;B[cs];W[as]C[RIGHT! Black is captured.]))(;W[as];B[bs]C[Black captures and lives. Wrong.])(;W[cs];B[bs]C[Black captures and lives. Wrong.]))', 1000, 19, 'house', 'life and death', X'000000010200000001010101020000000202020202000000000000000000000000000000000000000000000000000000', 1, 1, 7, 5, 1, 0, 1),
(4, 1004, '(;GM[1]FF[4]SZ[19];C[Black to play. Make the marked group live.]AB[ca][cb][db][eb][fb][gb][ga]AW[ba][bb][cc][dc][ec][fc][gc][hb][ha]SQ[eb](;B[ea]C[RIGHT! Two eyes.])(;B[da];W[ea]C[Only one eye is left. Wrong.])(;B[fa];W[ea]C[Only one eye is left. Wrong.]))', 1300, 19, 'house', 'life and death', X'000000000000000000000000000000000000000000000000020202020200000000000201010101010200000000020100000001020000000000000000000000000000', 1, 15, 10, 19, 1, 0, 1),
(5, 1005, '(;GM[1]FF[4]SZ[19]C[Black to play. Kill the white group.]AB[ds][dr][cq][bp][ap]AW[cs][cr][br][bq][aq](;B[as];W[bs];B[ar]C[RIGHT! White is captured.])(;B[bs];W[as]C[White captures and lives. Wrong.])(;B[ar];W[as]C[White captures and lives. Wrong.]))', 1600, 19, 'house', 'life and death', X'00000201000000000202010000000202010000000001010000000000000000000000000000000000000000000000000000', 1, 1, 6, 6, 2, 0, 1),
(6, 1006, '(;GM[1]FF[4]SZ[19]C[Black to play. Kill the white group.]AB[sc][rd][qd][pd][oc][nb][na]AW[sa][sb][rb][rc][qc][pc][pb][ob][oa](;B[qa]C[RIGHT! The vital point of the pyramid four.])(;B[ra];W[qa]C[White captures and lives. Wrong.])(;B[qb];W[qa]C[White captures and lives. Wrong.])(;B[pa];W[qa]C[White captures and lives. Wrong.]))', 1900, 19, 'house', 'life and death', X'000000000000000000000000000000000000000000000101010000000000010202020100000001020200020200000001020000000200000000000000000000', 12, 14, 19, 19, 2, 0, 1);
