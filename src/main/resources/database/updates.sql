-- Update database "updates" (update.UpdateManager). Versions are numbers: the program 6.03.00 is
-- 60300, firmware and XML VVVVVVVV as in their file names; the paths are download URLs.
CREATE TABLE ac_update (
	final_version bigint,
	beta_version bigint,
	final_path text,
	beta_path text
);
CREATE TABLE ac_update_radio (
	enocean_id bigint
);
CREATE TABLE ac_changelog_final (
	version bigint,
	custom_text text
);
CREATE TABLE ac_changelog_beta (
	version bigint,
	custom_text text
);
CREATE TABLE stc_update (
	final_version bigint,
	beta_version bigint,
	xml_version bigint,
	final_path text,
	beta_path text,
	xml_path text
);
CREATE TABLE stc_update_radio (
	enocean_id bigint
);
