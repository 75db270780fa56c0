-- The readings that Main reads through public.demoweb(), oldest first, so that the last row is the latest.
CREATE TABLE IF NOT EXISTS readings (
    latitude   real,
    longitude  real,
    speed      real,
    time_stamp timestamp
);

CREATE OR REPLACE FUNCTION public.demoweb() RETURNS SETOF readings
    LANGUAGE sql AS 'SELECT * FROM readings ORDER BY time_stamp';
