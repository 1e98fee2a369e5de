-- ConferenceDB: the event content, created on first open for each app id.
-- Each statement ends at a line end, and no value or comment holds the statement separator.

CREATE TABLE Attendees (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	attendeeId TEXT UNIQUE,
	firstName TEXT,
	lastName TEXT,
	title TEXT,
	company TEXT,
	email TEXT,
	phone TEXT,
	bio TEXT,
	website TEXT,
	category TEXT,
	smallImageUrl TEXT,
	mediumImageUrl TEXT,
	largeImageUrl TEXT,
	pinId TEXT,
	exchangeNumber TEXT,
	allowEmail INTEGER DEFAULT 0,
	allowPhone INTEGER DEFAULT 0,
	allowMessage INTEGER DEFAULT 0,
	mmp_contact TEXT,
	credential_level TEXT,
	cell TEXT,
	hotel TEXT,
	arrival_date TEXT,
	departure_date TEXT,
	diet TEXT,
	record_locator TEXT,
	flight_departure_airport_into_host_city TEXT,
	flight_arrival_airport TEXT,
	flight_arrival_date TEXT,
	flight_arrival_time TEXT,
	flight_arrival_airline TEXT,
	flight_departure_airport TEXT,
	flight_departure_date TEXT,
	flight_departure_time TEXT,
	flight_departure_airline TEXT,
	arrival_information TEXT,
	departure_information TEXT,
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE AttendeeGroups (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	attendeeGroupId TEXT UNIQUE,
	title TEXT,
	description TEXT,
	parentid TEXT DEFAULT '',
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

-- Link tables carry no title or sortOrder, so the joined queries' ORDER BY terms stay unambiguous.
CREATE TABLE AttendeeGroupAttendeeLinks (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	attendeeGroupAttendeeLinkId TEXT UNIQUE,
	attendeeGroupId TEXT,
	attendeeId TEXT,
	publish INTEGER DEFAULT 1,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE AttendeeGroupTrackLinks (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	attendeeGroupTrackLinkId TEXT UNIQUE,
	attendeeGroupId TEXT,
	trackId TEXT,
	publish INTEGER DEFAULT 1,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE AttendeeGroupInfoBoothLinks (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	attendeeGroupInfoBoothLinkId TEXT UNIQUE,
	attendeeGroupId TEXT,
	infoBoothId TEXT,
	publish INTEGER DEFAULT 1,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE AttendeeGroupInfoboothGroupLinks (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	attendeeGroupInfoboothGroupLinkId TEXT UNIQUE,
	attendeeGroupId TEXT,
	infoboothGroupId TEXT,
	publish INTEGER DEFAULT 1,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE AttendeeGroupDocumentLinks (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	attendeeGroupDocumentLinkId TEXT UNIQUE,
	attendeeGroupId TEXT,
	DocumentId TEXT,
	publish INTEGER DEFAULT 1,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE InfoBooths (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	infoBoothId TEXT UNIQUE,
	title TEXT,
	content TEXT,
	category TEXT,
	defaultUrl TEXT,
	WP7Url TEXT,
	iPhoneUrl TEXT,
	BlackBerryUrl TEXT,
	AndroidUrl TEXT,
	WebSiteUrl TEXT,
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE InfoboothGroups (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	infoboothGroupId TEXT UNIQUE,
	title TEXT,
	description TEXT,
	parentId TEXT DEFAULT '',
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE InfoboothGroupInfoboothLinks (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	infoboothGroupInfoboothLinkId TEXT UNIQUE,
	infoboothGroupId TEXT,
	infoBoothId TEXT,
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE Tracks (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	trackId TEXT UNIQUE,
	title TEXT,
	description TEXT,
	parentId TEXT DEFAULT '',
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE EventTrackLinks (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	eventTrackLinkId TEXT UNIQUE,
	eventId TEXT,
	trackId TEXT,
	publish INTEGER DEFAULT 1,
	qmActive INTEGER DEFAULT 1
);

-- startTime and endTime are seconds since 1970 (UTC).
CREATE TABLE Events (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	eventId TEXT UNIQUE,
	title TEXT,
	description TEXT,
	startTime INTEGER,
	endTime INTEGER,
	location TEXT,
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE Exhibitors (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	exhibitorId TEXT UNIQUE,
	company TEXT,
	boothNumber TEXT,
	description TEXT,
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE Speakers (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	speakerId TEXT UNIQUE,
	firstName TEXT,
	lastName TEXT,
	title TEXT,
	company TEXT,
	bio TEXT,
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE Venues (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	venueId TEXT UNIQUE,
	title TEXT,
	description TEXT,
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE Sponsors (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	sponsorId TEXT UNIQUE,
	name TEXT,
	description TEXT,
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE Maps (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	mapId TEXT UNIQUE,
	title TEXT,
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE Landmarks (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	landmarkId TEXT UNIQUE,
	mapId TEXT,
	name TEXT,
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

-- objectType is 'Exhibitor', 'Event' or 'Venue', and objectId is that record's object id.
CREATE TABLE LandmarkLinks (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	landmarkLinkId TEXT UNIQUE,
	landmarkId TEXT,
	objectId TEXT,
	objectType TEXT,
	publish INTEGER DEFAULT 1,
	sortOrder INTEGER DEFAULT 0,
	qmActive INTEGER DEFAULT 1
);

CREATE TABLE TermAndConditionLiterals (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	termAndConditionLiteralId TEXT UNIQUE,
	termAndConditionLiteralKey TEXT,
	value TEXT,
	qmActive INTEGER DEFAULT 1
);

-- Sample event

INSERT INTO Attendees (attendeeId, firstName, lastName, title, company, email, phone, bio, website, smallImageUrl, allowEmail, allowPhone, allowMessage, publish, sortOrder, qmActive) VALUES
	('A1', 'Ann', 'Lee', 'Product Manager', 'Acme Corp', 'ann.lee@example.com', '+1 555 0101', 'Ann leads the payments product team.', 'https://example.com/ann', '', 1, 1, 1, 1, 0, 1),
	('A2', 'Sean', 'O''Brien', 'Engineer', 'Globex', 'sean.obrien@example.com', '+1 555 0102', 'Sean builds mobile apps.', '', '', 1, 0, 1, 1, 0, 1),
	('A3', 'Maria', 'Garcia', 'Designer', 'Initech', 'maria.garcia@example.com', '+1 555 0103', 'Maria designs for small screens.', '', '', 0, 1, 0, 1, 0, 1),
	('A4', 'David', 'Kim', 'Sales Director', 'Acme Corp', 'david.kim@example.com', '+1 555 0104', '', '', '', 0, 0, 1, 1, 0, 1),
	('A5', 'Priya', 'Patel', 'Analyst', 'Umbrella Ltd', 'priya.patel@example.com', '+1 555 0105', '', 'https://example.com/priya', '', 1, 1, 0, 1, 0, 1),
	('A6', 'Tom', 'Brown', 'Consultant', 'Globex', 'tom.brown@example.com', '+1 555 0106', '', '', '', 0, 0, 0, 1, 0, 1);

-- Root groups have parentid '0' or '', and AG3 sits under AG2.
INSERT INTO AttendeeGroups (attendeeGroupId, title, description, parentid, publish, sortOrder, qmActive) VALUES
	('AG1', 'Delegates', 'Conference delegates', '0', 1, 1, 1),
	('AG2', 'Partners', 'Partner companies', '', 1, 2, 1),
	('AG3', 'Volunteers', 'Volunteer team', 'AG2', 1, 3, 1);

INSERT INTO AttendeeGroupAttendeeLinks (attendeeGroupAttendeeLinkId, attendeeGroupId, attendeeId, publish, qmActive) VALUES
	('AGA1', 'AG1', 'A1', 1, 1),
	('AGA2', 'AG1', 'A2', 1, 1),
	('AGA3', 'AG1', 'A3', 1, 1),
	('AGA4', 'AG2', 'A4', 1, 1),
	('AGA5', 'AG2', 'A5', 1, 1),
	('AGA6', 'AG3', 'A5', 1, 1),
	('AGA7', 'AG3', 'A6', 1, 1);

INSERT INTO AttendeeGroupTrackLinks (attendeeGroupTrackLinkId, attendeeGroupId, trackId, publish, qmActive) VALUES
	('AGT1', 'AG1', 'T1', 1, 1);

-- Three booths of the configured category "Help Desk", each for another group, and one of another category.
INSERT INTO InfoBooths (infoBoothId, title, content, category, defaultUrl, AndroidUrl, iPhoneUrl, WebSiteUrl, publish, sortOrder, qmActive) VALUES
	('IB1', 'Registration Desk', '<p>Badges and registration, level 1.</p>', 'Help Desk', 'https://example.com/help/registration', 'https://example.com/help/registration', '', '', 1, 1, 1),
	('IB2', 'Partner Lounge Desk', '<p>Help for partners, level 2.</p>', 'Help Desk', 'https://example.com/help/partners', 'https://example.com/help/partners', '', '', 1, 2, 1),
	('IB3', 'Volunteer Help Point', '<p>Shifts and briefings, level 1.</p>', 'Help Desk', 'https://example.com/help/volunteers', '', 'https://example.com/help/volunteers', '', 1, 3, 1),
	('IB4', 'Coffee Corner', '<p>Coffee all day, level 1.</p>', 'Food', 'https://example.com/food/coffee', 'https://example.com/food/coffee', '', '', 1, 4, 1);

INSERT INTO AttendeeGroupInfoBoothLinks (attendeeGroupInfoBoothLinkId, attendeeGroupId, infoBoothId, publish, qmActive) VALUES
	('AGIB1', 'AG1', 'IB1', 1, 1),
	('AGIB2', 'AG2', 'IB2', 1, 1),
	('AGIB3', 'AG3', 'IB3', 1, 1),
	('AGIB4', 'AG1', 'IB4', 1, 1);

INSERT INTO InfoboothGroups (infoboothGroupId, title, description, parentId, publish, sortOrder, qmActive) VALUES
	('IBG1', 'Services', 'Help and services', '', 1, 1, 1);

INSERT INTO InfoboothGroupInfoboothLinks (infoboothGroupInfoboothLinkId, infoboothGroupId, infoBoothId, publish, sortOrder, qmActive) VALUES
	('IBGL1', 'IBG1', 'IB1', 1, 1, 1),
	('IBGL2', 'IBG1', 'IB2', 1, 2, 1),
	('IBGL3', 'IBG1', 'IB3', 1, 3, 1);

INSERT INTO AttendeeGroupInfoboothGroupLinks (attendeeGroupInfoboothGroupLinkId, attendeeGroupId, infoboothGroupId, publish, qmActive) VALUES
	('AGIBG1', 'AG1', 'IBG1', 1, 1);

-- Top-level tracks have parentId ''. T2 has T21 and T22, and T22 has T221 and T222.
INSERT INTO Tracks (trackId, title, description, parentId, publish, sortOrder, qmActive) VALUES
	('T1', 'Business', 'Strategy and markets', '', 1, 1, 1),
	('T2', 'Technology', 'Platforms and engineering', '', 1, 2, 1),
	('T3', 'Design', 'Product and experience design', '', 1, 3, 1),
	('T21', 'Mobile', 'Apps and devices', 'T2', 1, 1, 1),
	('T22', 'Cloud', 'Services and infrastructure', 'T2', 1, 2, 1),
	('T221', 'Storage', 'Data at scale', 'T22', 1, 1, 1),
	('T222', 'Networking', 'Secure networks', 'T22', 1, 2, 1);

INSERT INTO Events (eventId, title, description, startTime, endTime, location, publish, sortOrder, qmActive) VALUES
	('E1', 'Opening Keynote', 'Welcome and the year ahead.', 1444640400, 1444644000, 'Main Hall', 1, 1, 1),
	('E2', 'Platform Strategy', 'Where our platforms go next.', 1444645800, 1444649400, 'Main Hall', 1, 2, 1),
	('E3', 'Mobile Payments Workshop', 'Hands-on with mobile payments.', 1444654800, 1444660200, 'Room 2A', 1, 3, 1),
	('E4', 'Cloud Architecture Panel', 'Panel on cloud design.', 1444662000, 1444665600, 'Main Hall', 1, 4, 1),
	('E5', 'Storage at Scale', 'Keeping data safe and fast.', 1444726800, 1444730400, 'Room 2A', 1, 5, 1),
	('E6', 'Designing Secure Networks', 'Security by design.', 1444734000, 1444737600, 'Room 2A', 1, 6, 1);

INSERT INTO EventTrackLinks (eventTrackLinkId, eventId, trackId, publish, qmActive) VALUES
	('ET1', 'E1', 'T1', 1, 1),
	('ET2', 'E2', 'T2', 1, 1),
	('ET3', 'E3', 'T21', 1, 1),
	('ET4', 'E4', 'T22', 1, 1),
	('ET5', 'E5', 'T221', 1, 1),
	('ET6', 'E6', 'T222', 1, 1),
	('ET7', 'E6', 'T3', 1, 1);

INSERT INTO Exhibitors (exhibitorId, company, boothNumber, description, publish, sortOrder, qmActive) VALUES
	('X1', 'Acme Corp', '101', 'Payment terminals and readers.', 1, 1, 1),
	('X2', 'Globex', '102', 'Mobile wallets.', 1, 2, 1),
	('X3', 'Initech', '201', 'Fraud detection services.', 1, 3, 1),
	('X4', 'Umbrella Ltd', '202', 'Cloud hosting.', 1, 4, 1);

INSERT INTO Speakers (speakerId, firstName, lastName, title, company, bio, publish, sortOrder, qmActive) VALUES
	('S1', 'Laura', 'Chen', 'Chief Architect', 'Acme Corp', 'Laura designs payment platforms.', 1, 1, 1),
	('S2', 'Mark', 'Davies', 'Head of Mobile', 'Globex', 'Mark runs the mobile team.', 1, 2, 1),
	('S3', 'Nina', 'Rossi', 'Security Lead', 'Initech', 'Nina works on secure networks.', 1, 3, 1);

INSERT INTO Venues (venueId, title, description, publish, sortOrder, qmActive) VALUES
	('V1', 'Main Hall', 'Ground floor, seats 800.', 1, 1, 1),
	('V2', 'Room 2A', 'Second floor, seats 60.', 1, 2, 1);

INSERT INTO Sponsors (sponsorId, name, description, publish, sortOrder, qmActive) VALUES
	('SP1', 'Bluebird Bank', 'Banking for growing businesses.', 1, 1, 1),
	('SP2', 'Harbor Payments', 'Card processing.', 1, 2, 1),
	('SP3', 'Summit Cloud', 'Hosting and storage.', 1, 3, 1);

INSERT INTO Maps (mapId, title, publish, sortOrder, qmActive) VALUES
	('M1', 'Exhibition Floor', 1, 1, 1);

INSERT INTO Landmarks (landmarkId, mapId, name, publish, sortOrder, qmActive) VALUES
	('LM1', 'M1', 'Booth 101', 1, 1, 1),
	('LM2', 'M1', 'Booth 102', 1, 2, 1),
	('LM3', 'M1', 'Main Hall', 1, 3, 1),
	('LM4', 'M1', 'Room 2A', 1, 4, 1);

INSERT INTO LandmarkLinks (landmarkLinkId, landmarkId, objectId, objectType, publish, sortOrder, qmActive) VALUES
	('LL1', 'LM1', 'X1', 'Exhibitor', 1, 1, 1),
	('LL2', 'LM2', 'X2', 'Exhibitor', 1, 1, 1),
	('LL3', 'LM3', 'E1', 'Event', 1, 1, 1),
	('LL4', 'LM3', 'V1', 'Venue', 1, 2, 1),
	('LL5', 'LM3', 'X3', 'Exhibitor', 1, 3, 1),
	('LL6', 'LM4', 'E3', 'Event', 1, 1, 1),
	('LL7', 'LM4', 'V2', 'Venue', 1, 2, 1);

INSERT INTO TermAndConditionLiterals (termAndConditionLiteralId, termAndConditionLiteralKey, value, qmActive) VALUES
	('TC1', 'termCondition', '<h3>Terms and Conditions</h3><p>By using this app you agree to the event rules.</p><p>Your profile is shown to other attendees as your privacy settings allow.</p>', 1);
