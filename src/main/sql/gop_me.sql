-- The player's own data as it stands before the first try; the build turns this into
-- assets/gop_me.sqlite, which the app attaches as userdb.
PRAGMA user_version = 1;

CREATE TABLE myproblem (_id INTEGER PRIMARY KEY, visible INTEGER, my_tries INTEGER DEFAULT 0,
	my_wins INTEGER DEFAULT 0, onsight INTEGER DEFAULT 0, last_tried TEXT);

CREATE TABLE myseries (seriesid INTEGER PRIMARY KEY, purchased INTEGER);

-- The free set is owned and shown; the set for sale stays hidden until it is bought.
INSERT INTO myproblem (_id, visible) VALUES (1, 1), (2, 1), (3, 1), (4, 1), (5, 0), (6, 0);

INSERT INTO myseries VALUES (1, 1), (2, 0);
