-- Cloud sensor database "airprobedb" (database.SensorDatabase). select * is read by position,
-- so the columns stand in this order.
CREATE TABLE sensor_info (
	enocean_id bigint PRIMARY KEY,
	profile text,
	short_description text,
	description text
);
CREATE TABLE ebox_backup (
	ebox_id bigint PRIMARY KEY,
	timestamp_manual bigint,
	timestamp_auto bigint
);
