-- UserInfoDB: the user's own rows, created on first open for each app id.
-- Each statement ends at a line end, and no value or comment holds the statement separator.

-- attendeeId is the note's owner. objectType is a QPMyNotesComponent.FROM_TYPE name such as
-- GENERAL_TYPE or EXHIBITOR_TYPE, and objectId the linked record's object id ('' for a general note).
-- time is seconds since 1970, as MyNotesDetailsEditActivity stores it.
CREATE TABLE MyNotes (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	myNoteId TEXT UNIQUE,
	attendeeId TEXT,
	objectId TEXT DEFAULT '',
	objectType TEXT DEFAULT 'GENERAL_TYPE',
	note TEXT,
	time INTEGER,
	qmActive INTEGER DEFAULT 1
);

-- mySnapEventId is the event's app id.
CREATE TABLE MySnapEvents (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	mySnapEventId TEXT UNIQUE,
	title TEXT,
	qmActive INTEGER DEFAULT 1
);

-- userAttendeeId is the signed-in user, attendeeId the other attendee.
CREATE TABLE MyContactExchanges (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	myContactExchangeId TEXT UNIQUE,
	attendeeId TEXT,
	userAttendeeId TEXT,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE MyLeadGenerations (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	myLeadGenerationId TEXT UNIQUE,
	attendeeId TEXT,
	userAttendeeId TEXT,
	qmActive INTEGER DEFAULT 1
);

INSERT INTO MySnapEvents (mySnapEventId, title, qmActive) VALUES
	('mce2015', 'Sample Conference 2015', 1);

INSERT INTO MyNotes (myNoteId, attendeeId, objectId, objectType, note, time, qmActive) VALUES
	('N1', 'A1', '', 'GENERAL_TYPE', 'Ask about the evening reception.', 1444640400, 1),
	('N2', 'A1', 'X1', 'EXHIBITOR_TYPE', 'Acme shows the new card reader at booth 101.', 1444647600, 1);

INSERT INTO MyContactExchanges (myContactExchangeId, attendeeId, userAttendeeId, qmActive) VALUES
	('CE1', 'A3', 'A1', 1);

INSERT INTO MyLeadGenerations (myLeadGenerationId, attendeeId, userAttendeeId, qmActive) VALUES
	('LG1', 'A6', 'A1', 1);
